package gallery;

import messenger.MessengerSender;

import nl.obleria.npo.presentation.messenger.gallery.GalleryActivity;

public abstract class GalleryActivityInjector {
    /**
     * Assigns sendPhotoMessageToMessenger directly, with no check.
     */
    public static void injectSendPhotoMessageToMessenger(GalleryActivity instance, MessengerSender sendPhotoMessageToMessenger) {
        instance.sendPhotoMessageToMessenger = sendPhotoMessageToMessenger;
    }
}
