/*
 * Runs the messenger screen: a message list fed by MessengerViewModel, an input bar for text and
 * audio, and a toolbar whose menu follows the authentication state. Messages from the view model
 * are sorted newest first, marked for avatar display and mixed with date headers before they reach
 * the adapter. Users who are not registered or authenticated see three local welcome messages
 * instead, and touching the input sends them to the register flow. While audio is recorded or
 * previewed, the shared player is paused, and two flags remember whether and how to resume it. The
 * view model's DataState decides whether the loading indicator, the offline view or the input bar
 * is visible, and connectivity loss or connection errors push that state to ERROR.
 */
package nl.obleria.npo.presentation.messenger

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.extensions.areAppNotificationsEnabled
import app.extensions.hasPermission
import app.extensions.isConfigFlagTwo
import app.extensions.isToday
import app.extensions.observeValue
import app.extensions.showShortToast
import app.format.DateFormats
import app.messages.ui.MessageAdapter
import java.io.File
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessageDateWrapper
import nl.obleria.npo.domain.model.MessageType
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.MessengerAuthenticationState.Authenticated
import nl.obleria.npo.domain.model.MessengerAuthenticationState.Error
import nl.obleria.npo.domain.model.MessengerAuthenticationState.Unauthenticated
import nl.obleria.npo.domain.model.MessengerAuthenticationState.Unregistered
import nl.obleria.npo.domain.model.MessengerConnectionState
import nl.obleria.npo.domain.model.Origin
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.ProfileBottomSheetFlow
import nl.obleria.npo.domain.model.TextBody
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentMessengerBinding
import nl.obleria.npo.presentation.extension.hideIme
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.FullscreenImageActivity
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class MessengerFragment : BaseFragment(R.layout.fragment_messenger) {
    private val binding by viewBinding(FragmentMessengerBinding::bind)
    private val messengerViewModel: MessengerViewModel by viewModels()
    /**
     * Scoped to the host activity, so this is the same player view model that other screens of the
     * activity use.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Built on first access, which happens in setupToolbar during onViewCreated; being lazy, the
     * same adapter is reattached if the view is recreated while this fragment instance lives, and
     * each callback routes back to a private method below.
     */
    val adapter: MessageAdapter by lazy {
        MessageAdapter(
            viewModel = messengerViewModel,
            playerViewModel = playerViewModel,
            audioFocusManager = messengerViewModel.audioFocusManager,
            onImageClicked = { openImageFullscreen(it) },
            onPollResponded = { pollId, answerId, index ->
            sendVoteForPoll(pollId, answerId, index)
        },
            onNotificationSettingsToggled = { setNotificationsEnabled(it) },
            onHouseRulesClicked = { showHouseRules() },
            onReactionClicked = { showReactions() })
    }
    /**
     * Set only when pausePlaybackForRecording actually paused a playing player, so resumePlayback
     * never restarts audio the user had paused on their own.
     */
    private var resumePlaybackPending = false
    /**
     * Remembers whether the paused playback was live, so resuming restarts the live stream instead
     * of continuing from the paused position.
     */
    private var resumeAtLivePosition = false
    
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }

    private fun onPermissionResult(permissionGranted: Boolean?) {
        // The result is not used.
    }

    /**
     * Does nothing when RECORD_AUDIO is already granted; otherwise shows the view model's
     * explanation dialog when the platform asks for a rationale, or the system prompt when it does
     * not.
     */
    private fun requestAudioPermission() {
        if (!requireContext().hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                messengerViewModel.showPermissionDialog(
                    requireContext(),
                    android.Manifest.permission.RECORD_AUDIO
                )
            } else {
                permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    /**
     * setupToolbar attaches the adapter before setupObservers starts delivering messages; the
     * input view is added as an observer of the view lifecycle, not the fragment lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupObservers()
        setupInputListeners()
        viewLifecycleOwner.lifecycle.addObserver(binding.messageInput)
        setupNetworkListener()
        setupTracking()
        setupNotificationsObserver()

        // Connects only when the device was online as the view model was made.
        if (messengerViewModel.isOnline) {
            messengerViewModel.connect()
        }
    }

    private fun setupNotificationsObserver() {
        // Read once per view creation, so the dialog decision uses this snapshot even if the user
        // changes notification settings while the screen is open.
        val pushNotificationChannelSettings =
            requireContext().areAppNotificationsEnabled()
        notificationViewModel.hasAskedForNotificationPermission.distinctUntilChanged().observeValue(viewLifecycleOwner) {
            showNotificationPermissionDialog(
                pushNotificationChannelSettings,
                it
            )
        }
    }

    private fun showNotificationPermissionDialog(
        isMessengerNotificationsEnabled: Boolean,
        hasSeenNotificationPermissionRequest: Boolean
    ) {
        // The flag is set to asked before the dialog opens, so a later emission of the flag finds
        // it true and the dialog is not shown again.
        if (!hasSeenNotificationPermissionRequest && isMessengerNotificationsEnabled.not()) {
            notificationViewModel.setAskedForNotificationPermission(true)

            Util.showDialog(
                context = requireContext(),
                title = R.string.notification_permission_title,
                message = R.string.notification_permission_message,
                positiveButton = R.string.notification_permission_positive,
                negativeButton = R.string.notification_permission_negative,
                cancelable = false,
                onPositiveClick = {
                    notificationViewModel.setNotificationPermissions(permissionsGranted = true)
                    val intent =
                        Intent().apply {
                            // Opens the system notification settings for this app's package; the
                            // positive choice is recorded as granted before the user changes
                            // anything there.
                            action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(
                                android.provider.Settings.EXTRA_APP_PACKAGE,
                                requireContext().packageName
                            )
                        }
                    startActivity(intent)
                },
                onNegativeClick = {
                    notificationViewModel.setNotificationPermissions(permissionsGranted = false)
                }
            )
        }
    }

    private fun setupTracking() {
        // Tracks the page view only on first creation, not when the view controller is recreated,
        // such as after a configuration change.
        viewControllerRecreationState.runIfNotRecreated {
            messengerViewModel.trackPageView()
        }
    }

    private fun setupToolbar() {
        binding.emptyState.title.setText(R.string.messenger_toolbar_title)
        observeBottomNavMenu(binding.emptyState.toolbar)
        setupToolbar(binding.emptyState.toolbar, binding.emptyState.toolbarBackground)
        setupWindowInsets()
        // Attaching the adapter here means it is in place before any message list emission
        // arrives.
        binding.messageList.adapter = adapter
    }

    private fun setupObservers() {
        messengerViewModel.state.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // Worked cases: LOADING with the offline view hidden shows only the spinner;
                // LOADING while the offline view is visible keeps the offline view and hides the
                // spinner, so a retry leaves the error screen up until SUCCESS; ERROR shows the
                // offline view; SUCCESS hides both.
                loadingIndicator.setVisibility(if (state == DataState.LOADING && noNetworkView.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE)
                noNetworkView.root.setVisibility(if (state == DataState.ERROR || (noNetworkView.root.visibility == View.VISIBLE && state == DataState.LOADING)) View.VISIBLE else View.GONE)
                // Reads the visibility set on the line above, so these two lines must stay in this
                // order.
                messageInput.setVisibility(if (noNetworkView.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE)

                // Listeners are set again on each state emission; retrying calls reconnect.
                noNetworkView.setupErrorClickListeners(root) { messengerViewModel.reconnect() }
            }
        }
        // Emissions are dropped unless authenticated, so the welcome messages shown by
        // loadMessages are not replaced for users who are not signed in.
        messengerViewModel.messageList.observe(viewLifecycleOwner) { messages ->
            if (messengerViewModel.authenticationState
                    .value != Authenticated
            ) {
                return@observe
            }

            // Example: A (today 10:00), B (today 9:00), C (yesterday) sort to [A, B, C], and
            // insertDateSeparators turns that into [A, B, Today header, C, Yesterday header].
            val formattedMessages =
                messages
                    .sortedByDescending { it.created }
                    .let(::markAvatarVisibility)
                    .let(::insertDateSeparators)

            // Skips identical lists and never applies an empty list, so an empty emission leaves
            // the previous messages on screen.
            if (adapter.messages != formattedMessages && formattedMessages.isNotEmpty()) {
                adapter.updateMessages(formattedMessages)
            }

            // Only set when online, so cached messages arriving offline do not clear the ERROR
            // state.
            if (messengerViewModel.isOnline) {
                messengerViewModel.setState(DataState.SUCCESS)
            }

            // Position 0 holds the newest message because the list is sorted newest first.
            binding.messageList.scrollToPosition(0)
        }

        messengerViewModel.authenticationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Both unsigned states clear the menu and show the local welcome messages; Error
                // only logs, and any other state returns before the accessibility setup below,
                // keeping the previous settings.
                Unregistered, Unauthenticated -> {
                    loadMessages()
                }
                Authenticated -> {
                    setupToolbarMenu()
                }
                Error -> {
                    timber.log.Timber.e("Error during authentication")
                }
                else -> return@observe
            }

            val isAuthenticated = state == Authenticated
            with(binding) {
                // When not authenticated, the input controls are hidden from accessibility
                // services and the overlay touch area covers the input, sending taps to the
                // register flow; Error also counts as not authenticated here.
                messageInput.binding.addButton.importantForAccessibility = if (isAuthenticated) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                messageInput.binding.inputField.importantForAccessibility = if (isAuthenticated) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                messageInput.binding.recordButton.importantForAccessibility = if (isAuthenticated) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
                messageInputTouchArea.setVisibility(if (isAuthenticated) View.GONE else View.VISIBLE)
                messageInputTouchArea.setOnClickListener { openProfile(ProfileBottomSheetFlow.REGISTER) }
            }
        }

        // Only Error and Connected change the DataState; other connection states leave it as it
        // is.
        messengerViewModel.connectionState.observe(viewLifecycleOwner) { connectionState ->
            when (connectionState) {
                is MessengerConnectionState.Error -> messengerViewModel.setState(DataState.ERROR)
                is MessengerConnectionState.Connected -> messengerViewModel.setState(DataState.SUCCESS)
                else -> {}
            }
        }

        messengerViewModel.pollNotificationPreferences.observe(viewLifecycleOwner) { notificationsOn ->
            adapter.setAllPollNotifications(notificationsOn)
        }
    }

    private fun setupToolbarMenu() {
        // Clearing first keeps repeated Authenticated emissions from inflating the menu items
        // twice.
        binding.emptyState.toolbar.menu.clear()
        binding.emptyState.toolbar.inflateMenu(R.menu.messenger_menu)
        binding.emptyState.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_profile -> {
                    openProfile(ProfileBottomSheetFlow.PROFILE)
                }
                else -> return@setOnMenuItemClickListener false
            }
            // Reports the profile item as handled; every other item id returns false.
            return@setOnMenuItemClickListener true
        }
    }

    private fun openProfile(flow: ProfileBottomSheetFlow) {
        findNavController().navigateSafely(MessengerFragmentDirections.openProfile(flow))
    }

    private fun setupInputListeners() {
        with(binding.messageInput) {
            // The returned Boolean reports whether the text was sent: blank or whitespace-only
            // input is not sent and yields false.
            setTextSubmitListener {
                if (it.isBlank().not()) {
                    messengerViewModel.sendTextMessage(it)
                }
                !it.isBlank()
            }
            setOnStartTypingListener {
                // Only the two unsigned states open the register sheet and return true;
                // Authenticated, Error and other states return false.
                when (messengerViewModel.authenticationState.value) {
                    Unregistered, Unauthenticated -> {
                        openProfile(ProfileBottomSheetFlow.REGISTER)
                        true
                    }

                    else -> false
                }
            }
            setAddClickListener {
                val moreOptionsBottomSheet = MessageInputOptionsBottomSheet()
                moreOptionsBottomSheet.show(
                    childFragmentManager,
                    moreOptionsBottomSheet.tag
                )
            }
            setAudioPermissionListener {
                requestAudioPermission()
            }
            // Recording pauses the player first, then asks for exclusive transient audio focus
            // unless focus is already held.
            setRecordAudioListener {
                pausePlaybackForRecording()
                if (messengerViewModel.audioFocusManager.hasFocus().not()) {
                    messengerViewModel.audioFocusManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                }
            }
            setAudioRecordingCanceledListener {
                resumePlayback()
            }
            // The view model's focus manager is prepared with the value the input passes in before
            // preview playback.
            setAudioPreviewPrepareFocusListener {
                messengerViewModel.audioFocusManager.prepareFocus(it)
            }
            setAudioPreviewFocusChangedListener {
                pausePlaybackForRecording()
                if (messengerViewModel.audioFocusManager.hasFocus().not()) {
                    // Preview uses non-exclusive transient focus, unlike recording, which asks for
                    // exclusive focus.
                    messengerViewModel.audioFocusManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                }
            }
            setAudioPreviewFocusCanceledListener {
                // Focus is given up before playback resumes, so the player is not resumed while
                // the preview still holds focus.
                messengerViewModel.audioFocusManager.abandonFocus()
                resumePlayback()
            }
            setAudioPreviewListener { _: File ->
                pausePlaybackForRecording()
            }
            setAudioPreviewClearedListener {
                resumePlayback()
            }
            // Sending audio also resumes any playback that recording paused.
            setAudioSubmitListener {
                messengerViewModel.sendAudioMessage(it)
                resumePlayback()
            }
        }
        // Hides the keyboard on the first touch of the list and returns false so the list still
        // handles scrolling.
        binding.messageList.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.hideIme()
            }
            false
        }
    }

    private fun setupNetworkListener() {
        // Only DISCONNECTED is handled; coming back online does not reconnect here, so
        // reconnecting happens through the offline view's retry action.
        messengerViewModel.online.observe(viewLifecycleOwner) { state ->
            if (state == ConnectivityState.DISCONNECTED) {
                onDisconnected()
            }
        }
    }

    private fun onDisconnected() {
        // Disconnects first and then sets ERROR, which shows the offline view and hides the input.
        messengerViewModel.disconnect()
        messengerViewModel.setState(DataState.ERROR)
    }

    /**
     * Walks the newest-first list from oldest to newest, putting a header before the oldest
     * message and before each message whose day differs from the next older one, then reverses.
     * For [A today, B today, C yesterday] it builds [hC, C, hB, B, A] and returns [A, B, hB, C,
     * hC]. A message with a null creation time gets no header unless it is the oldest.
     */
    private fun insertDateSeparators(messages: List<Message>): List<MessageDateWrapper> {
        val messageList = mutableListOf<MessageDateWrapper>()
        for (index in messages.indices.reversed()) {
            val created = messages[index].created
            val shouldAddSeparator =
                (
                    index == messages.size - 1 ||
                        (created != null && isSameDay(created, messages[index + 1].created).not())
                    )

            if (shouldAddSeparator) {
                messageList.add(
                    MessageDateWrapper(
                        dateHeader =
                            formatDateLabel(
                                messages[index].created
                            )
                    )
                )
            }
            messageList.add(MessageDateWrapper(message = messages[index]))
        }
        return messageList.reversed()
    }

    /**
     * A null date gives a null label, today and yesterday use string resources, and other dates
     * use the weekday formatter.
     */
    private fun formatDateLabel(date: ZonedDateTime?): String? =
        when {
            date == null -> null
            isToday(date) -> getString(R.string.today)
            isYesterday(date) -> getString(R.string.yesterday)
            else -> DateFormats.weekdayDateFormatter.format(date)
        }

    /**
     * toMutableList copies only the list, so showAvatar is written on the same Message objects the
     * caller passed in. For origins [USER, USER, SERVER] the flags become true, false, true, so on
     * a newest-first list the avatar appears on the newest message of each run.
     */
    private fun markAvatarVisibility(messages: List<Message>) =
        messages.toMutableList().apply {
            for (i in messages.indices) {
                this[i].showAvatar = i == 0 || messages[i].origin != messages[i - 1].origin
            }
        }

    /**
     * Compares year and day of year in each value's own zone without converting;
     * ZonedDateTime.now() uses the system default zone.
     */
    private fun isSameDay(date1: ZonedDateTime, date2: ZonedDateTime?): Boolean {
        if (date2 == null) return false
        return date1.year == date2.year && date1.dayOfYear == date2.dayOfYear
    }

    private fun isToday(date: ZonedDateTime): Boolean = isSameDay(date, ZonedDateTime.now())

    /**
     * Adds one day and checks the result with the imported isToday extension property, not the
     * private isToday function above.
     */
    private fun isYesterday(date: ZonedDateTime): Boolean {
        val moreRecentDate = date.plusDays(1)
        return moreRecentDate.isToday
    }

    /**
     * With the keyboard visible, the root and input lose their bottom padding and the list scrolls
     * to the newest item. Otherwise the root gets the bottom margin, the input gets the
     * mini-player height, and the offline view gets the margin as top padding.
     */
    private fun setupWindowInsets() {
        val marginBottom =
            resources.getDimensionPixelSize(R.dimen.messenger_bottom_padding)
        var miniPlayerHeight = resources.getDimensionPixelSize(R.dimen.mini_player_height)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)

                with(binding.messageInput) {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
                binding.messageList.smoothScrollToPosition(0)
            } else {
                // Drop the mini-player offset from the input padding.
                if (requireContext().isConfigFlagTwo) {
                    // The captured variable is never reset, so once this branch zeroes it, it
                    // stays zero for the life of this listener.
                    miniPlayerHeight = 0
                }

                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, marginBottom)

                with(binding.messageInput) {
                    setPadding(paddingLeft, paddingTop, paddingRight, miniPlayerHeight)
                }
                binding.noNetworkView.root.setPadding(
                    binding.noNetworkView.root.paddingLeft,
                    marginBottom,
                    binding.noNetworkView.root.paddingRight,
                    binding.noNetworkView.root.paddingBottom
                )
            }

            // Returning the insets unconsumed lets child views still receive them.
            windowInsets
        }
    }

    /**
     * The three welcome messages are created at the same instant, so they normally share one Today
     * header placed after the third; all have SERVER origin, so only the first shows an avatar.
     */
    private fun loadMessages() {
        binding.emptyState.toolbar.menu.clear()
        listOf(
            getString(R.string.messenger_welcome_first),
            getString(R.string.messenger_welcome_second),
            getString(R.string.messenger_welcome_third, getString(R.string.app_name)),
        ).map { message -> createTextMessage(message) }
            .let(::markAvatarVisibility)
            .let(::insertDateSeparators)
            .let { adapter.updateMessages(it) }

        if (messengerViewModel.isOnline) {
            messengerViewModel.setState(DataState.SUCCESS)
        }
    }

    private fun createTextMessage(text: String) =
        Message(
            id = id,
            type = MessageType.TEXT,
            origin = Origin.SERVER,
            body = TextBody(text = text),
            created = ZonedDateTime.now()
        )

    private fun setNotificationsEnabled(enabled: Boolean) {
        messengerViewModel.togglePushNotificationsForPolls(enabled)
        // enabled is the state the poll's toggle showed; the tap turns it over.
        val text = if (enabled) R.string.messenger_notifications_disabled else R.string.messenger_notifications_enabled
        // The safe call on context means no toast appears when the fragment is not attached.
        context?.showShortToast(text)
    }

    private fun showHouseRules() =
        MessengerHouseRulesBottomSheet().show(
            childFragmentManager,
            "MessengerHouseRulesBottomSheetDialog"
        )

    private fun showReactions() =
        MessengerReactionsBottomSheet().show(
            childFragmentManager,
            "MessengerReactionsBottomSheetDialog"
        )

    /**
     * Pauses only when the player is PLAYING, recording first whether it was live, so calling this
     * again while paused keeps the flags from the first pause.
     */
    private fun pausePlaybackForRecording() {
        val player = playerViewModel.playerStateLive
        if (player.value == PlayerState.PLAYING) {
            resumePlaybackPending = true
            resumeAtLivePosition = playerViewModel.isLive()
            playerViewModel.pausePlayback()
        }
    }

    private fun resumePlayback() {
        if (!resumePlaybackPending) {
            return
        }
        // Live playback restarts the radio stream, while other playback continues from where it
        // paused.
        if (resumeAtLivePosition) {
            playerViewModel.playRadio()
        } else {
            playerViewModel.resumePlayback()
        }
        // Clearing both flags makes any later call a no-op, for example a cancel that arrives
        // after a submit has already resumed playback.
        resumePlaybackPending = false
        resumeAtLivePosition = false
    }

    private fun openImageFullscreen(url: String) {
        // The full-screen activity receives the URL under the "imageUrl" extra.
        val intent =
            Intent(requireContext(), FullscreenImageActivity::class.java)
                .apply { putExtra("imageUrl", url) }
        startActivity(intent)
    }

    private fun sendVoteForPoll(
        pollId: String,
        answerId: String,
        index: Int
    ) {
        // Launched in the fragment's lifecycle scope, not the view's; only the voted item is
        // refreshed, and only when the vote succeeds.
        lifecycleScope.launch {
            val success = messengerViewModel.sendVote(pollId, answerId)
            if (success) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects when the fragment itself is destroyed, not when only its view is, while
        // connect runs in each onViewCreated.
        messengerViewModel.disconnect()
    }
}
