package activities;

import nl.obleria.npo.presentation.messenger.gallery.GalleryActivity;

/**
 * Implemented by the generated component. BaseGalleryActivity casts its component to this and calls
 * it once.
 */
public interface ActivityInjector {
    void injectGalleryActivity(GalleryActivity galleryActivity);
}
