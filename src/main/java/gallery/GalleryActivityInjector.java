/*
 * Sets the gallery activity's photo sender field from outside the class, so the dependency
 * injector can fill it after the activity is created.
 */
package gallery;

import messenger.MessengerPhotoSender;

import nl.obleria.npo.presentation.messenger.gallery.GalleryActivity;

public abstract class GalleryActivityInjector {
    /**
     * Assigns sendPhotoMessageToMessenger directly, with no check.
     */
    public static void injectSendPhotoMessageToMessenger(GalleryActivity instance, MessengerPhotoSender sendPhotoMessageToMessenger) {
        instance.sendPhotoMessageToMessenger = sendPhotoMessageToMessenger;
    }
}
