/*
 * Runs the expanded player sheet from the activity-scoped PlayerViewModel, whose LiveData it
 * observes with the view lifecycle. onViewCreated opens the sheet expanded, publishes its state,
 * wires the controls, adds the video view and starts the observers. The current item's type picks
 * the audio or the live-video layout, and progress updates drive the audio layout's seek and
 * buffer bars and its control states. The player session is attached to the video view on resume
 * only for live video and detached on each pause, while the event listener and sheet callback are
 * removed in onDestroyView.
 */
package nl.obleria.npo.presentation.player

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.extensions.appendDateRange
import app.extensions.convertParagraphsToBreaks
import app.extensions.loadImage
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.extensions.setHtmlText
import app.extensions.setKeepScreenOn
import app.extensions.shareText
import app.extensions.tintWithColorResource
import app.extensions.tintWithThemeColor
import app.format.DateFormats
import app.fullscreen.DateFormatter
import app.fullscreen.buildLiveBroadcastLabel
import app.fullscreen.buildPlayerItemTitle
import app.fullscreen.formatDuration
import app.player.CastManagerHolder
import app.text2.Capitalizer.capitalize
import app.util.isNotNull
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.math.abs
import logging.Logger
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.LivePlayerProgress
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.OnDemandPlayerProgress
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.channel.ThemeChannelsFragment
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.extension.onSliderTouched
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.more.MoreOptionsFragment
import nl.obleria.npo.presentation.player.programinfo.PlayerProgramInfoFragment
import nl.obleria.npo.presentation.player.queue.PlayerQueueFragment
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorFragment
import nl.obleria.npo.presentation.player.visualradio.VisualRadioActivity
import nl.obleria.npo.presentation.sleeptimer.SleepTimerBottomSheetFragment
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import fragment.base.PlayerButtonAdapter
import channels.ChannelSlug

/**
 * The full player as a bottom sheet over the current screen, the sheet form of
 * [PlayerControlFragment]: the same audio and live-video layouts, controls and buttons.
 */
class PlayerControlSheetFragment : PlayerControlSheetFragmentBase() {

    private val binding by viewBinding(PlayerControlSheetBindingFunction)

    /**
     * Activity scope: the activity and its other fragments get this same instance, so values
     * written here, such as showMiniPlayerControlsSource, are visible outside this sheet.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Fragment-scoped, and used here only to hand the item to the view model before the episode
     * info sheet opens.
     */
    private val episodeViewModel: EpisodeViewModel by viewModels()

    /**
     * Built on first access with the fragment's context and kept for the fragment's lifetime;
     * onResume attaches the player session to it for live video and onPause detaches it.
     */
    private val playerView by lazy { NPOVideoPlayerView(requireContext()) }

    /**
     * One instance per fragment, so the object passed to addListener for VisualRadio is the same
     * one that both removeListener calls pass.
     */
    private val listener by lazy { PlayerControlSheetListener(this) }

    /**
     * Called like a function when the VisualRadio button is handled, so it is read at that moment;
     * its result goes to playVisualRadio.
     */
    @Inject
    lateinit var currentChannelSlug: ChannelSlug

    /**
     * The mini player shows its controls only while this sheet is collapsed or gone.
     */
    private val sheetStateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Writes the raw BottomSheetBehavior state constant, e.g. STATE_COLLAPSED, on every
        // change; onDestroyView writes null once the sheet's view is gone.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            playerViewModel.showMiniPlayerControlsSource.value = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * One adapter serves both the audio and the live-video button rows, so a single submitList
     * updates both.
     */
    private val playerButtonsAdapter by lazy {
        PlayerButtonAdapter(PlayerButtonHandler(this))
    }

    /**
     * Read anew on each access, so it follows whichever player the view model holds and may be
     * null; every use in this class goes through a null-safe call.
     */
    private val playerSession
        get() = playerViewModel.player

    /**
     * Each change of the current item re-subscribes to the program, and each program change
     * re-subscribes to the now-playing item (PlayingInfoLiveDataMapper, ProgramInfoMapper). The
     * triple is (playerItem, nowPlayingItem, program), and any of them may be null.
     */
    private val playingInfo by lazy {
        playerViewModel.currentPlayerItemLive.switchMap(PlayingInfoLiveDataMapper(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.player_control_sheet_fragment, container, false)

    override fun onPause() {
        super.onPause()
        // Runs on every pause, even for audio items where nothing was attached; onResume attaches
        // again only for live video.
        playerView.detachPlayer()
    }

    override fun onResume() {
        super.onResume()
        if (playerViewModel.isLiveVideo) {
            playerSession?.let {
                playerView.attachPlayer(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(sheetStateCallback)
            // Published by hand so the view model has a state from the start, not only after the
            // first change the callback reports.
            playerViewModel.showMiniPlayerControlsSource.value = behavior.state
        }

        setupViewListeners()
        attachVideoView()
        // These observers use viewLifecycleOwner, which is not yet started here, so LiveData
        // delivers their first values only once the view reaches STARTED, after all of this setup.
        observePlayerState()
        observePlayerItem()
        observePlayerItemProgress()
        observePlayerButtonList()
        observeAudioOutput()
        observeDownloadState()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Turned off when the fragment is destroyed, since observePlayerItem turns it on whenever
        // a live-video item shows.
        setKeepScreenOn(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Undoes the addListener of the VisualRadio button; with a null session nothing is
        // removed.
        playerSession?.eventEmitter?.removeListener(listener)
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(sheetStateCallback)
        // null marks the sheet as gone, a value no BottomSheetBehavior state constant can be
        // mistaken for.
        playerViewModel.showMiniPlayerControlsSource.value = null
    }

    /**
     * Called on each live progress update. At the end (isAtEnd) the badge takes the live colour
     * and updateControlButtons greys out and disables skip-forward and next; otherwise badge and
     * label take the disabled colour and both buttons are enabled.
     */
    private fun updateCardColors() {
        with(binding.audioPlayer) {
            if (playerViewModel.isAtEnd()) {
                liveBadge.setCardBackgroundColor(requireContext().getColor(R.color.player_live_badge))
                liveLabel.setTextColor(requireContext().getColor(R.color.player_control_enabled))
                updateControlButtons(isCasting = true, playerViewModel.isBehindLiveEdge())
            } else {
                liveBadge.setCardBackgroundColor(requireContext().getColor(R.color.player_control_disabled))
                liveLabel.setTextColor(requireContext().getColor(R.color.player_control_disabled))
                updateControlButtons(isCasting = false, playerViewModel.isBehindLiveEdge())
            }
        }
    }

    private fun observeAudioOutput() {
        // Icon and spoken description change together on each castActive value, so screen readers
        // describe the icon that shows.
        playerViewModel.castActive.observe(viewLifecycleOwner) { active ->
            with(binding.audioOutputButton) {
                if (active) {
                    contentDescription = getString(R.string.audio_output_active)
                    setIconResource(R.drawable.ic_audio_output_active)
                } else {
                    contentDescription = getString(R.string.audio_output_inactive)
                    setIconResource(R.drawable.ic_audio_output)
                }
            }
        }
    }

    private fun observeDownloadState() {
        // distinctUntilChanged drops values equal to the previous one, so one Downloaded source
        // leads to at most one switchToOfflineItem until the source changes.
        playerViewModel.currentSource.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            when (state) {
                is Downloaded -> {
                    // At this point download has finished, let's reload offline episode.
                    if (playerViewModel.currentPlayerItemLive.value is OfflinePlayerItem) {
                        // Ignore already playing an offline item
                    } else {
                        playerViewModel.switchToOfflineItem()
                    }
                }
                else -> {}
            }
        }
    }

    private fun observePlayerButtonList() = with(binding) {
        with(audioPlayer.controls) {
            nextButton.tintWithThemeColor(R.attr.playerControlColor)
            previousButton.tintWithThemeColor(R.attr.playerControlColor)
            skipBackButton.tintWithThemeColor(R.attr.playerControlColor)
            skipForwardButton.tintWithThemeColor(R.attr.playerControlColor)
        }

        audioPlayer.playerButtons.adapter = playerButtonsAdapter
        // No item animator on either row, so resubmitted button lists redraw without change
        // animations.
        audioPlayer.playerButtons.itemAnimator = null

        liveVideo.playerButtons.adapter = playerButtonsAdapter
        liveVideo.playerButtons.itemAnimator = null

        playerViewModel.mainPlayerButtons.observe(viewLifecycleOwner) {
            playerButtonsAdapter.submitList(it)
        }
    }

    private fun observePlayerItem() {
        // distinctUntilChanged compares whole triples by equals, so the layout is rebuilt only
        // when the item, now-playing item or program differs from the last triple.
        playingInfo.distinctUntilChanged().observe(viewLifecycleOwner) { triple ->
            // Guard, we only use the playerItem to switch between live/vod here
            val playerItem = triple.first ?: return@observe
            val nowPlayingItem = triple.second
            val currentProgram = triple.third

            Logger.tag("~!").log("currentPlayerItem: $playerItem")

            // Only LIVE_VIDEO switches layouts; LIVE_AUDIO stays on the audio layout and is
            // handled in updatePlayerInfo.
            val isLive = playerItem.itemType == PlayerItemType.LIVE_VIDEO

            binding.audioPlayer.root.visibility = if (isLive) View.GONE else View.VISIBLE
            binding.liveVideo.root.visibility = if (isLive) View.VISIBLE else View.GONE

            if (isLive) {
                updateProgramInfo(currentProgram)
                setKeepScreenOn(true)
            } else {
                updatePlayerInfo(playerItem, nowPlayingItem, currentProgram)
                setKeepScreenOn(false)
            }
        }
    }

    private fun observePlayerItemProgress() {
        playerViewModel.playerProgressLive.distinctUntilChanged().observe(viewLifecycleOwner) { progress ->
            // Guard on nullable progression
            progress ?: return@observe
            with(binding.audioPlayer) {
                // User is seeking, so ignore changes
                if (seekbar.isPressed) return@observe

                when (progress) {
                    is LivePlayerProgress -> {
                        // Example: programStart at epoch second 1000, programEnd at 4600 and now
                        // at 3000 give both bars the range 1000..4600, the seek bar shows
                        // progressInSec clamped into it, and the buffer bar shows 3000 - 120 =
                        // 2880. A missing start gives minTime 0.
                        val minTime = progress.programStart?.toEpochSecond()?.toFloat() ?: 0f
                        val maxTime = progress.programEnd?.toEpochSecond()?.toFloat() ?: 0f
                        val currentTime = progress.progressInSec.toFloat()
                        val rightNow =
                            ZonedDateTime.now(DateFormats.zone).toEpochSecond().toFloat().coerceAtLeast(minTime)

                        startTime.text = progress.programStart?.let { start ->
                            DateFormatter.formatDate(start)
                        }
                        endTime.text = progress.programEnd?.let { end ->
                            DateFormatter.formatDate(end)
                        }

                        seekbar.valueFrom = minTime
                        // An unknown end falls back to 1 instead of 0, and the end always stays
                        // above the start.
                        seekbar.valueTo = (if (maxTime > 0) maxTime else 1f).coerceAtLeast(Math.nextUp(minTime))
                        // Material's Slider rejects a value outside valueFrom..valueTo, so the
                        // range is set first and the value is clamped into it.
                        seekbar.value = currentTime
                            .coerceAtLeast(seekbar.valueFrom)
                            .coerceAtMost(seekbar.valueTo)
                        bufferBar.valueFrom = minTime
                        bufferBar.valueTo = (if (maxTime > 0) maxTime else 1f).coerceAtLeast(Math.nextUp(minTime))
                        // Buffer bar sits 120 seconds behind the current time
                        bufferBar.value = (rightNow - 120f)
                            .coerceAtLeast(minTime)
                            .coerceAtMost(bufferBar.valueTo)

                        updateCardColors()
                    }
                    is OnDemandPlayerProgress -> {
                        // Example: progress 90 s of a 600 s item gives abs(90 - 600) = 510 s
                        // remaining in endTime and 90 s elapsed in startTime.
                        endTime.text = getString(
                            R.string.remaining_time,
                            formatDuration(abs(progress.progressInSec - progress.durationInSec)),
                        )
                        startTime.text = formatDuration(progress.progressInSec)
                        seekbar.valueFrom = 0f
                        // A zero or negative duration becomes 1 so the range is never empty;
                        // progress is clamped into 0..duration in whole seconds.
                        seekbar.valueTo = progress.durationInSec.coerceAtLeast(1L).toFloat()
                        seekbar.value = progress.progressInSec
                            .coerceAtLeast(0L)
                            .coerceAtMost(seekbar.valueTo.toLong())
                            .toFloat()
                        // No buffer is shown for on-demand items: the bar is reset to 0 on a 0..1
                        // range.
                        bufferBar.valueFrom = 0f
                        bufferBar.valueTo = 1f
                        bufferBar.value = 0f

                        // isCasting false and isBehind true: the skip and track buttons are shown
                        // and enabled, and the seek thumb gets its normal radius.
                        updateControlButtons(false, true)
                    }
                }
            }
        }
    }

    private fun observePlayerState() {
        playerViewModel.playerStateLive.distinctUntilChanged().observe(viewLifecycleOwner) { playerState ->
            Logger.tag("~!").log("playerState: $playerState")

            // updatePlayPauseIcon reads playerStateLive.value itself, which already holds this new
            // state inside the observer.
            updatePlayPauseIcon()
            // INVISIBLE rather than GONE keeps the indicator's space in the layout while it is
            // hidden.
            binding.audioPlayer.controls.loadingIndicator.visibility =
                if (playerState == PlayerState.LOADING) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Dispatches a pressed button by type. Most branches also report the press through a track
     * call after starting the action; More, Speed, SleepTimer and ThemeChannel only open their
     * sheet, and types not listed do nothing.
     */
    internal fun handlePlayerButton(playerButton: PlayerButton) {
        when (playerButton.type) {
            PlayerButton.Type.Played -> {
                findNavController().navigateSafely(NavGraphDirections.actionToPlayedTracks())

                playerViewModel.trackPlayedClicked()
            }
            PlayerButton.Type.More -> {
                MoreOptionsFragment().show(childFragmentManager, MoreOptionsFragment::class.java.simpleName)
            }
            PlayerButton.Type.MoreInfo -> {
                showInfoForCurrentItem()

                playerViewModel.trackMoreInfoClicked()
            }
            PlayerButton.Type.Queue -> {
                PlayerQueueFragment().show(childFragmentManager, PlayerQueueFragment::class.java.simpleName)

                playerViewModel.trackQueueClicked()
            }
            PlayerButton.Type.Speed -> {
                PlayerSpeedSelectorFragment().show(
                    childFragmentManager,
                    PlayerSpeedSelectorFragment::class.java.simpleName,
                )
            }
            PlayerButton.Type.Live -> {
                playerSession?.eventEmitter?.removeListener(listener)
                // Removing the listener before playRadio means it stays registered only from a
                // VisualRadio press until a Live press or onDestroyView.
                playerViewModel.playRadio()

                playerViewModel.trackAudioClick()
            }
            PlayerButton.Type.VisualRadio -> {
                playerSession?.eventEmitter?.addListener(listener)
                playerViewModel.playVisualRadio(currentChannelSlug())

                playerViewModel.trackVisualRadioClick()
            }
            PlayerButton.Type.Message -> {
                findNavController().navigateSafely(NavGraphDirections.actionToMessage())

                playerViewModel.trackMessageClicked()
            }
            PlayerButton.Type.Nos -> {
                playerViewModel.playNorvaRex()

                playerViewModel.trackNorvaRexClick()
            }
            PlayerButton.Type.SleepTimer -> {
                SleepTimerBottomSheetFragment().show(
                    childFragmentManager,
                    SleepTimerBottomSheetFragment::class.java.simpleName,
                )
            }
            PlayerButton.Type.Share -> {
                // The item is read once through observeOnce; shareEpisode returns for anything
                // that is not an Episode, so the click is still tracked even when nothing is
                // shared.
                playerViewModel.currentPlayerItemLive.observeOnce(viewLifecycleOwner) { item ->
                    shareEpisode(item)
                }

                playerViewModel.trackShareClick()
            }
            PlayerButton.Type.Download -> {
                playerViewModel.downloadOrDeleteItem(requireContext())

                playerViewModel.trackDownloadClick()
            }
            PlayerButton.Type.Favorite -> {
                playerViewModel.toggleFavorite()

                playerViewModel.trackFavoriteToggle()
            }
            PlayerButton.Type.ThemeChannel -> {
                ThemeChannelsFragment().show(
                    childFragmentManager,
                    ThemeChannelsFragment::class.java.simpleName,
                )
            }
            else -> {}
        }
    }

    private fun shareEpisode(item: PlayerItem?) {
        if (item !is Episode) return

        shareText(item.title, item.parentName, item.url)
    }

    /**
     * Fills the audio layout in three cases: live audio at the end with a now-playing item, other
     * live audio from the program, and all other items from the item itself. Each branch returns
     * early when the shown text already matches, which also skips the image load and the
     * infoContainer description below.
     */
    private fun updatePlayerInfo(
        playerItem: PlayerItem,
        nowPlayingItem: NowPlayingItem?,
        program: Program?,
    ) {
        val isLiveAudio = playerItem.itemType == PlayerItemType.LIVE_AUDIO
        val isNorvaRex = playerItem.itemType == PlayerItemType.RADIO_NEWS

        with(binding.audioPlayer) {
            liveContainer.visibility = if (isLiveAudio) View.VISIBLE else View.GONE

            with(controls) {
                if (isLiveAudio) {
                    previousButton.setImageResource(R.drawable.ic_player_live_previous)
                    previousButton.contentDescription = getString(R.string.player_live_previous)

                    nextButton.setImageResource(R.drawable.ic_player_live_next)
                    nextButton.contentDescription = getString(R.string.player_live_next)
                } else {
                    previousButton.setImageResource(R.drawable.ic_player_previous)
                    previousButton.contentDescription = getString(R.string.player_previous)

                    nextButton.setImageResource(R.drawable.ic_player_next)
                    nextButton.contentDescription = getString(R.string.player_next)
                }
            }

            optionalSubtitle.text = playerViewModel.currentChannel?.name ?: ""

            if (isLiveAudio && playerViewModel.isAtEnd() && nowPlayingItem != null) {
                // Example: subtitle "Morning show" with broadcasters A and B gives "Morning show",
                // then the subtitle_separator string, then "A / B"; the separator is left out when
                // either side is blank.
                val producers = nowPlayingItem.coreBroadcasters?.map { it.name }?.joinToString(" / ") ?: ""
                val derivedContributorSeparator = if (producers.isNotBlank() && nowPlayingItem.subtitle.isNotBlank()) {
                    getString(R.string.subtitle_separator)
                } else {
                    ""
                }
                val subtitleText = nowPlayingItem.subtitle + derivedContributorSeparator + producers
                if (title.text == nowPlayingItem.title && subtitle.text == subtitleText) {
                    return
                } else {
                    title.text = nowPlayingItem.title
                    subtitle.text = subtitleText
                    subtitle.visibility =
                        if (subtitleText.isNotBlank()) View.VISIBLE else View.GONE
                    optionalSubtitle.visibility =
                        if (playerViewModel.currentChannel == null) View.GONE else View.VISIBLE

                    centralImage.loadImage(nowPlayingItem.image)
                }
            } else if (isLiveAudio) {
                // Presenters are joined with ", " and broadcasters with " / "; e.g. presenters P
                // and Q with broadcaster A give "P, Q", the separator, then "A". A null program
                // gives two empty parts and no separator.
                val presenters = program?.radioPresenters?.map { it.name }?.joinToString(", ") ?: ""
                val producers = program?.coreBroadcasters?.map { it.name }?.joinToString(" / ") ?: ""
                val derivedContributorSeparator = if (producers.isNotBlank() && presenters.isNotBlank()) {
                    getString(R.string.subtitle_separator)
                } else {
                    ""
                }
                val subtitleText = presenters + derivedContributorSeparator + producers
                if (title.text == program?.name && subtitle.text == subtitleText) {
                    return
                } else {
                    title.text = program?.name
                    subtitle.text = subtitleText
                    subtitle.visibility =
                        if (subtitleText.isNotBlank()) View.VISIBLE else View.GONE
                    optionalSubtitle.visibility =
                        if (playerViewModel.currentChannel == null) View.GONE else View.VISIBLE

                    centralImage.loadImageUrl(program?.getImageUrl())
                }
            } else {
                // Only the title decides this early return: an item whose title matches the shown
                // one leaves subtitle and image as they are.
                if (title.text == playerItem.title) {
                    return
                }

                title.text = playerItem.title
                optionalSubtitle.visibility = View.GONE
                // RADIO_NEWS items use the radio_news string as contributor even without
                // broadcasters; other items join their broadcasters with " / ", and an item with
                // neither shows its bare subtitle.
                val subtitleText = if (!playerItem.coreBroadcasters.isNullOrEmpty() || isNorvaRex) {
                    val contributor = if (isNorvaRex) {
                        getString(R.string.radio_news)
                    } else {
                        playerItem.coreBroadcasters?.map { it.name }?.joinToString(" / ") ?: ""
                    }
                    val derivedContributorSeparator = if (contributor.isNotBlank() && playerItem.subtitle.isNotBlank()) {
                        getString(R.string.subtitle_separator)
                    } else {
                        ""
                    }
                    playerItem.subtitle + derivedContributorSeparator + contributor
                } else {
                    playerItem.subtitle
                }
                subtitle.text = subtitleText

                // An offline item without album art keeps whatever image was shown before.
                if (playerItem is OfflinePlayerItem) {
                    playerItem.albumArt?.let { centralImage.loadImage(it) }
                } else if (isNorvaRex) {
                    centralImage.setImageResource(R.drawable.ic_radio_news)
                } else {
                    centralImage.loadImageUrl(playerItem.imgUrl)
                }
            }
        }

        // This condition also covers the now-playing case, so for live audio with a program the
        // spoken label is built from the program, not from the now-playing item.
        binding.audioPlayer.infoContainer.contentDescription = if (program != null && isLiveAudio) {
            requireContext().buildLiveBroadcastLabel(
                program.name ?: "",
                program.coreBroadcasters,
                program.radioPresenters,
                isLive = true,
            )
        } else {
            requireContext().buildPlayerItemTitle(
                playerItem.itemType,
                playerItem.title,
                playerItem.coreBroadcasters,
                playerItem.subtitle,
                isLiveAudio,
            )
        }
    }

    /**
     * isCasting greys out and disables skip-forward and next and disables liveContainer; isBehind
     * shows or hides all four skip and track buttons and gives the seek thumb its dimension radius
     * or 0.
     */
    private fun updateControlButtons(
        isCasting: Boolean,
        isBehind: Boolean,
    ) {
        with(binding.audioPlayer.controls) {
            if (isCasting) {
                skipForwardButton.tintWithColorResource(R.color.player_control_disabled)
                nextButton.tintWithColorResource(R.color.player_control_disabled)
            } else {
                skipForwardButton.tintWithColorResource(R.color.player_control_enabled)
                nextButton.tintWithColorResource(R.color.player_control_enabled)
            }

            skipForwardButton.isEnabled = !isCasting
            nextButton.isEnabled = !isCasting

            skipBackButton.visibility = if (isBehind) View.VISIBLE else View.GONE
            previousButton.visibility = if (isBehind) View.VISIBLE else View.GONE
            skipForwardButton.visibility = if (isBehind) View.VISIBLE else View.GONE
            nextButton.visibility = if (isBehind) View.VISIBLE else View.GONE

            // The play icon depends on isAtEnd, which can change with a progress update while the
            // player state stays the same, so it is refreshed here too.
            updatePlayPauseIcon()
        }

        binding.audioPlayer.liveContainer.isEnabled = !isCasting

        binding.audioPlayer.seekbar.thumbRadius = if (isBehind) {
            resources.getDimensionPixelSize(R.dimen.seekbar_thumb_radius)
        } else {
            0
        }
    }

    private fun updateProgramInfo(currentProgram: Program?) = with(binding.liveVideo) {
        // The start's short weekday text is capitalised and stripped of every '.', then
        // appendDateRange adds the span from start to until; with no program or no start, time is
        // set to null.
        val from = currentProgram?.from?.let {
            val m = it.format(DateFormats.shortWeekdayFormatter)

            return@let m.capitalize().replace(".", "")
        }
        val briefDetails = if (currentProgram != null && from != null) {
            from.appendDateRange(currentProgram.from, currentProgram.until)
        } else {
            null
        }

        title.text = currentProgram?.name

        time.text = briefDetails

        // A null program or presenter list shows "-", but an empty list joins to an empty text.
        presenters.text = currentProgram?.radioPresenters?.map { it.name }?.joinToString(" / ") ?: "-"

        val description = currentProgram?.description ?: getString(R.string.program_no_description)
        description.convertParagraphsToBreaks().setHtmlText(summary)

        // Read once from the current value, not observed, so the now-playing block changes only
        // when observePlayerItem calls this again.
        val playedTrack = playerViewModel.currentPlayedTrackLive.value
        nowPlayingContainer.visibility = if (playedTrack.isNotNull()) View.VISIBLE else View.GONE
        playingLabel.visibility = if (playedTrack.isNotNull()) View.VISIBLE else View.GONE
        songImage.loadImageUrl(playedTrack?.telroRo?.coverURL)
        // Details from telroRo take priority over the played track's own song and artist
        // fields.
        song.text = playedTrack?.telroRo?.name ?: (playedTrack?.song ?: getString(R.string.now_playing_unknown_song))
        artist.text = playedTrack?.telroRo?.artist ?: (playedTrack?.artist ?: "")

        root.contentDescription = requireContext().buildPlayerItemTitle(
            PlayerItemType.LIVE_VIDEO,
            currentProgram?.name ?: "",
            currentProgram?.coreBroadcasters,
            currentProgram?.radioPresenters?.map { it.name }?.joinToString(", ") ?: "",
            isLive = true,
        )
    }

    private fun setupViewListeners() = with(binding.audioPlayer) {
        // TextView marquee scrolling runs only on selected views, so both texts are selected for
        // when the layout sets ellipsize to marquee.
        title.isSelected = true
        subtitle.isSelected = true

        // Buttons
        controls.playPauseButton.setOnClickListener(::onPlayPauseClick)
        controls.nextButton.setOnClickListener(::onNextClick)
        controls.previousButton.setOnClickListener(::onPreviousClick)
        controls.skipBackButton.setOnClickListener(::onSkipBackClick)
        controls.skipForwardButton.setOnClickListener(::onSkipForwardClick)
        centralImage.setOnClickListener(::onCentralImageClick)
        infoContainer.setOnClickListener(::onTitleClick)

        // Toggle
        binding.audioOutputButton.setOnClickListener(::onLiveToggleClick)

        // Seek bar
        seekbar.onSliderTouched(
            viewLifecycleOwner,
            SliderTouchedHandler(this, this@PlayerControlSheetFragment),
            SliderReleasedHandler(this, this@PlayerControlSheetFragment),
        )
        // Returning true from onSeekbarTouch consumes the touch before the slider gets it, which
        // is how seeking is blocked; false passes it on.
        seekbar.setOnTouchListener(::onSeekbarTouch)
    }

    private fun onPlayPauseClick(view: View) {
        playerViewModel.togglePlayback()
    }

    private fun onNextClick(view: View) {
        playerViewModel.next()
    }

    private fun onPreviousClick(view: View) {
        playerViewModel.playPrevious()
    }

    private fun onSkipBackClick(view: View) {
        playerViewModel.rewind()
    }

    private fun onSkipForwardClick(view: View) {
        playerViewModel.fastForward()
    }

    private fun onCentralImageClick(view: View) {
        showInfoForCurrentItem()

        playerViewModel.trackCentralImageClicked()
    }

    private fun onTitleClick(view: View) {
        showInfoForCurrentItem()

        playerViewModel.trackTitleClicked()
    }

    private fun onLiveToggleClick(view: View) {
        // While casting, stopCasting runs only after the positive dialog button; the cancel button
        // leaves casting as it is.
        if (playerViewModel.isCastingActive()) {
            Util.showDialog(
                context = requireContext(),
                title = R.string.audio_output_disconnect_title,
                message = R.string.audio_output_disconnect_message,
                positiveButton = R.string.audio_output_disconnect_confirm,
                negativeButton = R.string.audio_output_disconnect_cancel,
                onPositiveClick = {
                    CastManagerHolder.stopCasting()
                },
            )
        } else {
            StartCastingAction()

            playerViewModel.trackCastClick()
        }
    }

    // Blocks seeking when nothing is playing or live audio cannot be rewound
    private fun onSeekbarTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Example: live audio at the live edge (isBehindLiveEdge false) returns true and the touch
        // is consumed; live audio behind the edge, live video and on-demand items return false.
        val item = playerViewModel.currentPlayerItemLive.value
        return item == null || item.itemType == null ||
            (item.itemType == PlayerItemType.LIVE_AUDIO &&
                !playerViewModel.isBehindLiveEdge())
    }

    private fun attachVideoView() {
        binding.liveVideo.playerContainer.addView(playerView)
        playerView.setFullScreenHandler(
            fullScreenHandler,
        )
    }

    /**
     * Always reports not fullscreen; a fullscreen request from the player view opens
     * VisualRadioActivity instead, and the other callbacks do nothing.
     */
    private val fullScreenHandler =
        object : NPOFullScreenHandler {
            override val isFullscreen: Boolean
                get() = false

            override fun onFullscreenRequested() {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise.
                requireActivity().runOnUiThread {
                    startActivity(Intent(requireContext(), VisualRadioActivity::class.java))
                    // The transition override comes right after startActivity so that it applies
                    // to this launch.
                    requireActivity().overridePendingTransition(
                        R.anim.visual_radio_enter,
                        R.anim.visual_radio_exit,
                    )
                }
            }

            override fun onFullscreenExitRequested() {}

            override fun onPause() {}

            override fun onResume() {}

            override fun onDestroy() {}
        }

    private fun showInfoForCurrentItem() {
        // observeOnce takes the current item a single time; showInfoSheet returns for null.
        playerViewModel.currentPlayerItemLive.observeOnce(viewLifecycleOwner) { playerItem ->
            this@PlayerControlSheetFragment.showInfoSheet(playerItem)
        }
    }

    private fun showInfoSheet(playerItem: PlayerItem?) {
        if (playerItem == null) return

        // Each sheet goes into the child fragment manager under this fragment's tag; only the
        // episode branch hands the item to a view model first, and RADIO_NEWS opens nothing.
        when (playerItem.itemType) {
            PlayerItemType.LIVE_AUDIO -> {
                PlayerProgramInfoFragment().show(childFragmentManager, tag)
            }

            PlayerItemType.RADIO_NEWS -> {
                // Information is not available
            }

            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE,
            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE,
            -> {
                ClassicalPerformanceBottomSheet().show(childFragmentManager, tag)
            }

            else -> {
                episodeViewModel.setEpisodeWithPlayerItem(playerItem)
                EpisodeInfoBottomSheet().show(childFragmentManager, tag)
            }
        }
    }

    private fun updatePlayPauseIcon() {
        val playButton = binding.audioPlayer.controls.playPauseButton

        // PLAYING at the end shows stop instead of pause; a null state leaves the icon as it is;
        // every other state shows play.
        when (playerViewModel.playerStateLive.value) {
            PlayerState.PLAYING -> {
                if (playerViewModel.isAtEnd()) {
                    playButton.setImageResource(R.drawable.ic_player_stop)
                    playButton.contentDescription = getString(R.string.player_stop)
                } else {
                    playButton.setImageResource(R.drawable.ic_player_pause)
                    playButton.contentDescription = getString(R.string.player_pause)
                }
            }
            null -> {}
            else -> {
                playButton.setImageResource(R.drawable.ic_player_play)
                playButton.contentDescription = getString(R.string.player_play)
            }
        }
    }

    /**
     * Gives code outside the class that holds a fragment reference access to its private session,
     * video view, view model and button dispatch.
     */
    companion object {
        fun getPlayerEventsFor(fragment: PlayerControlSheetFragment) = fragment.playerSession

        fun getPlayerViewFor(fragment: PlayerControlSheetFragment) = fragment.playerView

        fun getPlayerViewModelFor(fragment: PlayerControlSheetFragment) = fragment.playerViewModel

        fun handlePlayerButtonFor(fragment: PlayerControlSheetFragment, button: PlayerButton) =
            fragment.handlePlayerButton(button)
    }
}
