/*
 * Receives a MessengerFragment through a single show method.
 */
package app.messages.ui;

import nl.obleria.npo.presentation.messenger.MessengerFragment;

public interface MessengerFragmentCallback {
    void showMessenger(MessengerFragment messengerFragment);
}
