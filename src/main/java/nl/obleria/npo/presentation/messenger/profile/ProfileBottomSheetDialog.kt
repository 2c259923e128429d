/*
 * Shows a profile form (name, phone, email and two switches) in a bottom sheet that either
 * registers a new profile or edits an existing one, depending on the flow passed in the navigation
 * arguments. onViewCreated sets up the flow-specific views, subscribes to the view model's
 * LiveData, wires the click and touch listeners, builds the HTML link texts and reports a page
 * view. saveProfile checks the fields in a fixed order and stops at the first failure, then hands
 * the trimmed values to register or update. The sheet closes when the view model reports done or a
 * successful history deletion.
 */
package nl.obleria.npo.presentation.messenger.profile

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.isValidPhoneNumber
import app.extensions.observeValue
import app.extensions.showKeyboard
import app.extensions.showShortToast
import app.profile.InjectableBottomSheetFragment
import app.profile.ProfileBottomSheetArgs
import app.resources.LayoutIds
import app.resources.StringIds
import app.fullscreen.showBalloonForText
import com.google.android.material.snackbar.Snackbar
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import nl.obleria.npo.domain.model.ProfileBottomSheetFlow
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.BottomSheetMessagingProfileBinding
import nl.obleria.npo.presentation.extension.hideIme
import nl.obleria.npo.presentation.extension.hideKeyboard
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class ProfileBottomSheetDialog : InjectableBottomSheetFragment() {

    /**
     * Each entry holds the string shown in its balloon. showBalloonHint also uses the entry to
     * pick the anchor: EMAIL uses avatarImage, and PHONE uses iconImage.
     */
    enum class BalloonHint(@StringRes val titleRes: Int) {
        EMAIL(StringIds.profile_email_info),
        PHONE(StringIds.profile_phone_info)
    }

    override val layoutId = LayoutIds.bottom_sheet_messaging_profile

    private val binding by viewBinding(BottomSheetMessagingProfileBinding::bind)

    private val viewModelLazy by viewModels<ProfileViewModel>()

    private val navArgsLazy by navArgs<ProfileBottomSheetArgs>()

    /**
     * The flow is read from the navigation arguments on first use and cached. Every flow-dependent
     * branch in this class reads this one value, so it cannot change while the sheet is open.
     */
    private val flowLazy by lazy { navArgsLazy.flow }

    /**
     * Never reassigned, so isDismissible always returns false. The sheet closes only through
     * the dismiss calls in this class.
     */
    private var cancelable: Boolean = false

    override fun isDismissible(): Boolean {
        return cancelable
    }

    private fun bindListeners() {
        binding.apply {
            actionButton.setOnClickListener { saveProfile() }

            deleteMessageHistoryButton.setOnClickListener { showDeleteConfirmation() }

            // In the PROFILE flow the info panel button saves, just like actionButton. In every
            // other flow it closes the sheet without saving.
            infoPanel.primaryButton.setOnClickListener {
                if (flowLazy == ProfileBottomSheetFlow.PROFILE) {
                    saveProfile()
                } else {
                    dismiss()
                }
            }

            // rowFour shows the phone hint and rowTwo shows the email hint, so swapping the rows
            // in the layout also swaps the hints.
            rowFour.setOnClickListener { showBalloonHint(BalloonHint.PHONE) }
            rowTwo.setOnClickListener { showBalloonHint(BalloonHint.EMAIL) }

            // Touching the empty container clears focus from the three text fields and hides the
            // keyboard. Returning true consumes the touch, so the container does not handle it
            // further.
            containerLayout.setOnTouchListener { view, _ ->
                val focusables =
                    listOf(
                        name,
                        phone,
                        email,
                    )
                focusables.forEach { it.clearFocus() }
                view.hideKeyboard(requireContext())
                true
            }
        }
    }

    private fun observeViewModel() {
        // A null profile leaves the fields as they are. For a loaded profile, switchPrimary is
        // forced on, so the newsletter check in saveProfile passes unless the user turns it off.
        viewModelLazy.getUserProfile().observeValue(viewLifecycleOwner) {
            if (it != null) {
                binding.apply {
                    name.setText(it.name)
                    phone.setText(it.phone)
                    email.setText(it.email)
                    switchSecondary.isChecked = it.allowPublication
                    switchPrimary.isChecked = true
                }
            }
        }

        // Only a true value dismisses the sheet; null and false are ignored.
        viewModelLazy.done.observe(viewLifecycleOwner) { done ->
            done?.let {
                if (done) {
                    dismiss()
                }
            }
        }

        // Any value other than true, including null, shows the failure snackbar and keeps the
        // sheet open.
        viewModelLazy.historyDeleted.observe(viewLifecycleOwner) {
            if (it == true) {
                requireContext().showShortToast(StringIds.message_history_deleted)
                dismiss()
            } else {
                showSnackbar(StringIds.delete_message_history_failed)
            }
        }

        viewModelLazy.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingBar.show()
            } else {
                binding.loadingBar.hide()
            }
        }
    }

    private fun setupLinks() {
        val termsOfService = resources.getString(StringIds.profile_terms_link)
        val privacyPolicy = resources.getString(StringIds.profile_privacy_link)
        // The link string is put into the text's format placeholder, and the result is then parsed
        // as HTML so the link becomes clickable.
        binding.labelThree.text =
            @Suppress("DEPRECATION")
            Html.fromHtml(
                String.format(resources.getString(StringIds.profile_terms_text), termsOfService),
                Html.FROM_HTML_MODE_LEGACY,
            )
        binding.privacyStatement.text =
            @Suppress("DEPRECATION")
            Html.fromHtml(
                String.format(resources.getString(StringIds.profile_privacy_text), privacyPolicy),
                Html.FROM_HTML_MODE_LEGACY,
            )

        // Links in both texts open inside BrowserActivity. Returning true marks each click as
        // handled by this listener.
        BetterLinkMovementMethod.linkifyHtml(
            binding.labelThree,
            binding.privacyStatement,
        ).setOnLinkClickListener { _, link ->
            BrowserActivity.open(requireActivity(), "", link)
            true
        }
    }

    private fun setupTracking() {
        // Passes true in the PROFILE flow and false in any other flow.
        viewModelLazy.trackPageView(flowLazy == ProfileBottomSheetFlow.PROFILE)
    }

    private fun updateVisibility() {
        binding.apply {
            if (flowLazy == ProfileBottomSheetFlow.REGISTER) {
                infoPanel.messageText.setText(StringIds.profile_register_title)
            } else {
                infoPanel.messageText.setText(StringIds.profile_edit_title)
                // Here it saves, as actionButton does, so it takes actionButton's word.
                infoPanel.primaryButton.text = actionButton.text
            }

            // The delete button appears only in the PROFILE flow. The privacy and terms views
            // appear only in the REGISTER flow.
            deleteMessageHistoryButton.isVisible = flowLazy == ProfileBottomSheetFlow.PROFILE
            privacyTitle.isVisible = flowLazy == ProfileBottomSheetFlow.REGISTER
            privacyStatement.isVisible = flowLazy == ProfileBottomSheetFlow.REGISTER
            termsAndConditionsLayout.isVisible = flowLazy == ProfileBottomSheetFlow.REGISTER

            // setAutofillHints exists only from API 26 (O), so older devices get no autofill
            // hints.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                name.setAutofillHints("name")
                email.setAutofillHints("emailAddress")
                phone.setAutofillHints("phone")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // updateVisibility runs first, so the info panel takes actionButton's text before any
        // listener or observer can act on the views.
        updateVisibility()
        observeViewModel()
        bindListeners()
        setupLinks()
        setupTracking()
    }

    private fun showBalloonHint(balloonHint: BalloonHint) {
        val text = requireContext().getString(balloonHint.titleRes)
        val anchorView =
            if (balloonHint == BalloonHint.EMAIL) binding.avatarImage else binding.iconImage
        // The text and anchor come from the hint entry; 0.5f is passed through unchanged to
        // showBalloonForText.
        requireContext().showBalloonForText(
            text,
            anchorView,
            0.5f,
        )
    }

    private fun showDeleteConfirmation() {
        // deleteHistory runs only on the positive button. Its outcome arrives later through the
        // historyDeleted observer, which shows a toast and dismisses, or shows a snackbar.
        Util.showDialog(
            requireContext(),
            title = StringIds.delete_message_history_title,
            message = StringIds.delete_message_history_message,
            positiveButton = StringIds.delete_message_history_confirm,
            negativeButton = StringIds.delete_message_history_cancel,
            onPositiveClick = {
                viewModelLazy.deleteHistory()
            },
        )
    }

    private fun showSnackbar(
        @StringRes stringId: Int,
    ) {
        val constraintLayout: ConstraintLayout = binding.root
        // The keyboard is hidden before the long snackbar is shown at the bottom of the root
        // layout.
        constraintLayout.hideIme()
        Snackbar.make(binding.root, stringId, Snackbar.LENGTH_LONG).show()
    }

    private fun saveProfile() {
        // Get and validate values
        val name = binding.name.text.toString().trim()
        // The name is trimmed first, so a value made only of spaces counts as empty. In that case
        // the layout shows an error and the field takes focus and the keyboard.
        if (name.isBlank()) {
            binding.nameLayout.error = getString(StringIds.profile_name_error)
            binding.name.requestFocus()
            binding.root.context.showKeyboard(binding.name)
            // The watcher keeps the error up to date while the user types. It clears the error as
            // soon as the trimmed text is not empty and shows it again if the field becomes empty.
            binding.name.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        val text = editable.toString().trim()
                        binding.nameLayout.error =
                            if (text.isNotEmpty()) null else getString(StringIds.profile_name_error)
                    }
                },
            )
            return
        }

        val phone = binding.phone.text.toString().trim()
        // A phone value of "   " trims to an empty string and fails at once. Any other value must
        // pass isValidPhoneNumber, and that same check clears or restores the error in the watcher
        // below.
        if (phone.isBlank() || !phone.isValidPhoneNumber()) {
            binding.phoneLayout.error = getString(StringIds.profile_phone_error)
            binding.phone.requestFocus()
            binding.root.context.showKeyboard(binding.phone)
            binding.phone.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        val text = editable.toString().trim()
                        binding.phoneLayout.error =
                            if (text.isValidPhoneNumber()) null else getString(StringIds.profile_phone_error)
                    }
                },
            )
            return
        }

        val email = binding.email.text.toString().trim()
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout.error = getString(StringIds.profile_email_error)
            binding.email.requestFocus()
            binding.root.context.showKeyboard(binding.email)
            binding.email.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        val text = editable.toString().trim()
                        binding.emailLayout.error =
                            if (Patterns.EMAIL_ADDRESS
                                    .matcher(text)
                                    .matches()
                            ) {
                                null
                            } else {
                                getString(StringIds.profile_email_error)
                            }
                    }
                },
            )
            return
        }

        val sendNewsletter = binding.switchPrimary.isChecked
        // The primary switch must be on for any save. If it is off, a snackbar explains why and
        // nothing is sent.
        if (!sendNewsletter) {
            showSnackbar(StringIds.profile_terms_error)
            return
        }

        val allowPublication = binding.switchSecondary.isChecked
        // The validated, trimmed values go to register in the REGISTER flow and to update in any
        // other flow. The sheet then waits for the done observer to close it.
        if (flowLazy == ProfileBottomSheetFlow.REGISTER) {
            viewModelLazy.register(name, phone, email, allowPublication)
        } else {
            viewModelLazy.update(name, phone, email, allowPublication)
        }
    }
}
