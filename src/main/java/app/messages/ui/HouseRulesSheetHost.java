/*
 * The fragment component must implement this. HiltMessengerHouseRulesSheet.inject calls it once
 * per fragment.
 */
package app.messages.ui;

import nl.obleria.npo.presentation.messenger.MessengerHouseRulesBottomSheet;

public interface HouseRulesSheetHost {
    void showHouseRules(MessengerHouseRulesBottomSheet messengerHouseRulesBottomSheet);
}
