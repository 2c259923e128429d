/*
 * The fragment component must implement this. HiltMessageInputOptionsSheet.inject calls it once
 * per fragment.
 */
package app.messages.ui;

import nl.obleria.npo.presentation.messenger.MessageInputOptionsBottomSheet;

public interface InputOptionsHost {
    void showInputOptions(MessageInputOptionsBottomSheet messageInputOptionsBottomSheet);
}
