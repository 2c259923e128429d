/*
 * Bottom sheet that shows the messenger house rules under a title. It closes when either the close
 * button or the OK button is tapped.
 */
package nl.obleria.npo.presentation.messenger

import android.os.Bundle
import android.view.View
import app.messages.ui.HiltMessengerHouseRulesSheet
import nl.obleria.npo.presentation.databinding.BottomSheetMessengerHouseRulesBinding
import nl.obleria.npo.presentation.util.viewBinding
import resources.LayoutIds
import app.resources.StringIds

class MessengerHouseRulesBottomSheet : HiltMessengerHouseRulesSheet() {
    override val layoutId = LayoutIds.bottomSheetMessengerHouseRules

    private val binding by viewBinding(BottomSheetMessengerHouseRulesBinding::bind)

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    /**
     * OK and close behave identically: each only dismisses the sheet, and nothing records that the
     * rules were read.
     */
    private fun onOkClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.title.text = getString(StringIds.messengerHouseRulesTitle)
        // The rules text is a format string, and its argument is filled from a second string
        // resource before display.
        binding.houseRulesText.text =
            getString(StringIds.messengerHouseRulesText, getString(StringIds.houseRulesTextArgument))

        binding.header.closeButton.setOnClickListener(::onCloseClick)
        binding.okButton.setOnClickListener(::onOkClick)
    }
}
