/*
 * Shows and edits the app's settings screen: notification switches, download and autoplay options,
 * the theme label, the app version and links to feedback, rating, privacy and the store.
 * SettingOverviewViewModel holds the state, and LiveData observers copy each value into its
 * switch, while click listeners send the user's change back to the view model and log a tracking
 * event. When a notification switch is turned on while system notifications for the app are off, a
 * dialog must be answered first. Each onResume pushes the system notification state into the view
 * model, so changes made in system settings appear on return.
 */
package nl.obleria.npo.presentation.setting.overview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.messages.model.MessageItem
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.areAppNotificationsEnabled
import app.extensions.getDarkThemeLabelRes
import app.extensions.isIgnoringBatteryOptimizations
import app.resources.FeatureFlags
import javax.inject.Inject
import nl.obleria.npo.domain.model.SettingsOption
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.FragmentSettingsBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.util.fragmentViewBinding
import timber.log.Timber

@AndroidEntryPoint
class SettingOverviewFragment: Hilt_SettingOverviewFragment(R.layout.fragment_settings) {
    private val binding by fragmentViewBinding(FragmentSettingsBinding::bind)

    /**
     * Scoped to this fragment through viewModels(), so the state outlives a configuration change.
     */
    private val viewModel: SettingOverviewViewModel by viewModels()

    /**
     * Injected by Hilt in onAttach, so it can be read safely from onViewCreated onward; its
     * subtitle, count and isVisible fill in the version text and the feedback URL.
     */
    @Inject lateinit var buildConfigProvider: MessageItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the observers and listeners that write to and read from the same
        // binding.
        setupViews()
        observeViewModel()
        setClickListeners()
        setupTracking()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which includes returning from the system notification screen
        // opened by the permission dialog.
        checkNotificationPermission()
    }

    private fun setupTracking() {
        // The page-load event is passed through viewControllerRecreationState.runIfNotRecreated
        // rather than sent directly.
        viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageLoadEvent() }
    }

    private fun setupViews() = with(binding) {
        with(toolbar) {
            title.setText(R.string.settings)
            observeBottomNavMenu(toolbar)
            setupToolbar(toolbar, toolbarBackground)
        }
        // The poll alerts group is hidden whenever FeatureFlags.FLAG_RELEASE_HIDE_SETTINGS is
        // true.
        newPollsAlertGroup.isVisible = !FeatureFlags.FLAG_RELEASE_HIDE_SETTINGS
        newEpisodesSeparator.isVisible = true
        settingsTitleHeader.text = String.format(getString(R.string.version, getString(R.string.app_name)))
        settingsTitleHeader.contentDescription = getString(R.string.version, getString(R.string.app_name))
        // When buildConfigProvider.isVisible is true, " DEBUG" is added after the subtitle, so the
        // subtitle abc is shown as "abc DEBUG".
        val version = if (buildConfigProvider.isVisible) {
            "${buildConfigProvider.subtitle} DEBUG"
        } else {
            buildConfigProvider.subtitle
        }
        settingsVersion.text = version
        // The accessibility description reads the same version text that is shown on screen.
        rightPanel.contentDescription = requireContext().getString(R.string.app_version, version)
    }

    private fun observeViewModel() {
        // The master switch follows notificationsVibration, which also controls whether the
        // per-category card is shown; distinctUntilChanged skips emissions that repeat the last
        // value, so a switch is not rebound to the state it already has.
        viewModel.notificationsVibration.distinctUntilChanged().observe(viewLifecycleOwner) { isNotificationsAllowed ->
            setNotificationGroupVisible(isNotificationsAllowed)
            binding.notificationsSettings.isChecked = isNotificationsAllowed
        }

        viewModel.notificationsEnabled.distinctUntilChanged().observe(viewLifecycleOwner) { isGeneralNotification ->
            binding.notificationsGeneralSettings.isChecked = isGeneralNotification
        }

        viewModel.notificationsSound.distinctUntilChanged().observe(viewLifecycleOwner) { isNewPodcastNotification ->
            binding.newPodcastsSettings.isChecked = isNewPodcastNotification
        }

        viewModel.notificationsLight.distinctUntilChanged().observe(viewLifecycleOwner) { isEnabledPollNotifications ->
            binding.newPollsSettings.isChecked = isEnabledPollNotifications
        }

        viewModel.canDownloadOverMobile.distinctUntilChanged().observe(viewLifecycleOwner) { isNewEpisodesOnCellularEnabled ->
            binding.newEpisodesOnCellularSettings.isChecked = isNewEpisodesOnCellularEnabled
        }

        viewModel.isAutoPlayNextEpisodeOn.distinctUntilChanged().observe(viewLifecycleOwner) { isAutoPlayNextEpisodeEnabled ->
            binding.nexEpisodeAutomaticSettings.isChecked = isAutoPlayNextEpisodeEnabled
        }

        // The stored theme option is turned into a string resource by getDarkThemeLabelRes, and
        // that resource's text is shown.
        viewModel.theme.distinctUntilChanged().observe(viewLifecycleOwner) { darkThemeOption ->
            binding.themeValue.text = requireContext().getString(darkThemeOption.getDarkThemeLabelRes())
        }
    }

    private fun setClickListeners() = with(binding) {
        notificationsSettings.setOnClickListener {
            // SwitchCompat toggles itself before it calls the click listener, so isChecked here is
            // the new state chosen by the user.
            val isChecked = (it as SwitchCompat).isChecked
            onAllowPushNotificationsClicked(isChecked)
            viewModel.trackClickNotificationsAll(isChecked)
        }

        notificationsGeneralSettings.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            onGeneralPushNotificationsClicked(isChecked)
            viewModel.trackClickNotificationsGeneral(isChecked)
        }

        newPollsSettings.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            onNewPollsNotificationClicked(isChecked)
            viewModel.trackClickNotificationsPoll(isChecked)
        }

        newPodcastsSettings.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            onNewPodcastNotificationsClicked(isChecked)
            viewModel.trackClickNotificationsPodcast(isChecked)
        }

        nexEpisodeAutomaticSettings.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            viewModel.setAutoPlayNextEpisode(isChecked)
            viewModel.trackClickFlagOn(isChecked)
        }

        newEpisodesOnCellularSettings.setOnClickListener {
            val isChecked = (it as SwitchCompat).isChecked
            viewModel.setDownloadEpisodesOverMobileData(isChecked)
            viewModel.trackClickFlagAlt(isChecked)
        }

        // The feedback button is tracked with trackClickReset and the rating button with
        // trackClickDefault.
        btnFeedback.setOnClickListener {
            openFeedback()
            viewModel.trackClickReset()

        }

        btnRatingParagraphButton.setOnClickListener {
            openExternalLink()
            viewModel.trackClickDefault()
        }

        privacyPolicy.setOnClickListener {
            BrowserActivity.open(requireActivity(), "", getString(R.string.privacy_statement_url))
            viewModel.trackClickPrivacy()
        }

        whatsOnMyDeviceSettings.setOnClickListener {
            openAppStore()
            viewModel.trackClickRateApp()
        }

        // Both rows lead to the same settings destination, and only the SettingsOption argument
        // decides which list it shows.
        streamQualitySettings.setOnClickListener {
            findNavController().navigateSafely(
                SettingOverviewFragmentDirections.actionToSetting(
                    option = SettingsOption.AUDIO_QUALITY,
                )
            )
        }

        themeSettings.setOnClickListener {
            findNavController().navigateSafely(
                SettingOverviewFragmentDirections.actionToSetting(
                    option = SettingsOption.THEME,
                )
            )
        }
    }

    private fun onAllowPushNotificationsClicked(isChecked: Boolean) {
        fun applyChanges() {
            // The category card is hidden or shown at once, without waiting for the view model's
            // value to come back through the observer.
            setNotificationGroupVisible(isNotificationsVisible = isChecked)
            viewModel.setNotifications(isChecked)
        }

        // The dialog appears only when turning a switch on while the system blocks the app's
        // notifications; turning a switch off is always applied at once.
        if (isChecked && !requireContext().areAppNotificationsEnabled()) {
            showNotificationPermissionDialog(
                onRefused = { binding.notificationsSettings.isChecked = false },
                onAccepted = ::applyChanges,
            )
        } else {
            applyChanges()
        }
    }

    private fun onGeneralPushNotificationsClicked(isChecked: Boolean) {
        fun applyChanges() {
            viewModel.setNotificationsEnabled(isChecked)
        }

        if (isChecked && !requireContext().areAppNotificationsEnabled()) {
            showNotificationPermissionDialog(
                onRefused = { binding.notificationsGeneralSettings.isChecked = false },
                onAccepted = ::applyChanges,
            )
        } else {
            applyChanges()
        }
    }

    private fun onNewPodcastNotificationsClicked(isChecked: Boolean) {
        if (isChecked && !requireContext().areAppNotificationsEnabled()) {
            showNotificationPermissionDialog(
                onRefused = { binding.newPodcastsSettings.isChecked = false },
                onAccepted = { viewModel.setNotificationsSound(true) },
            )
        } else {
            viewModel.setNotificationsSound(isChecked)
        }
    }

    private fun onNewPollsNotificationClicked(isChecked: Boolean) {
        fun onRejectAction() {
            binding.newPollsSettings.isChecked = false
        }

        fun onAcceptAction() {
            // Turning on the new polls switch writes through setNotificationsVibration, which is
            // the same value observed for the master switch.
            viewModel.setNotificationsVibration(true)
        }

        if (isChecked && !requireContext().areAppNotificationsEnabled()) {
            showNotificationPermissionDialog(
                onRefused = ::onRejectAction,
                onAccepted = ::onAcceptAction,
            )
        } else {
            viewModel.setNotificationsVibration(isChecked)
        }
    }

    private fun openExternalLink() {
        // If no activity can handle the VIEW intent, startActivity throws, and the error is only
        // logged at debug level.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_rating_url)))

        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    private fun openFeedback() {
        // Fill in the placeholders of the feedback URL template
        var feedbackUrl = getString(R.string.feedback)
        // A null buildFlavorChannelValue does not stop the URL from being built, and each later
        // placeholder is replaced the same way in turn.
        feedbackUrl = feedbackUrl.replace("{{channel_number}}", viewModel.buildFlavorChannelValue?.identifier ?: "", false)
        feedbackUrl = feedbackUrl.replace("{{app_version_name}}", buildConfigProvider.subtitle, false)
        feedbackUrl = feedbackUrl.replace("{{app_version_code}}", buildConfigProvider.count.toString(), false)
        // The battery value is put into the URL as the text true or false.
        feedbackUrl = feedbackUrl.replace("{{battery_saving}}", requireContext().isIgnoringBatteryOptimizations.toString(), false)

        BrowserActivity.open(requireActivity(), title = "", url = feedbackUrl)
    }

    private fun openAppStore() {
        // The store address is a format string filled in with the flavor's package name.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore, viewModel.buildFlavorChannelValue?.packageName ?: "")))

        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    private fun showNotificationPermissionDialog(
        onRefused: () -> Unit,
        onAccepted: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.permission_dialog_title))
            .setMessage(String.format(getString(R.string.permission_dialog_message), getString(R.string.app_name)))
            .setNegativeButton(getString(R.string.permission_dialog_button_negative)) { _, _ -> onRefused() }
            .setPositiveButton(getString(R.string.permission_dialog_button_positive)) { _, _ ->
                onAccepted()
                Intent().apply {
                    // This is the standard settings action for an app's notification page, and the
                    // package extra tells it which app to show.
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                }.also {
                    startActivity(it)
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The master switch uses this to hide the category card together with its title.
     */
    private fun setNotificationGroupVisible(isNotificationsVisible: Boolean) {
        with(binding) {
            notificationGroupCard.isVisible = isNotificationsVisible
            notificationsPerCategoryTitle.isVisible = isNotificationsVisible
        }
    }

    private fun checkNotificationPermission() {
        // This copies the system's current notification permission into the view model, so
        // blocking notifications in system settings also updates the switches here.
        viewModel.setNotifications(requireContext().areAppNotificationsEnabled(), false)
    }
}
