/*
 * The fragment component must implement this. HiltMessengerReactionsSheet.inject calls it once per
 * fragment.
 */
package app.messages.ui;

import nl.obleria.npo.presentation.messenger.MessengerReactionsBottomSheet;

public interface ReactionsSheetHost {
    void showReactions(MessengerReactionsBottomSheet messengerReactionsBottomSheet);
}
