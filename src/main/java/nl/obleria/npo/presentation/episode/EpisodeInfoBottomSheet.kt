/*
 * Shows the details and actions for one episode in a sheet, reading the episode from the parent
 * fragment's EpisodeViewModel and the playback state from the activity-wide PlayerViewModel.
 * onViewCreated first registers LiveData observers that fill the texts, image, button labels and
 * visibility, then binds the click listeners. Each click handler reads the latest value of the
 * relevant LiveData once with observeOnce and passes it to an overload that calls the view models.
 * The play button label is worked out both when the episode changes and when the player state
 * changes, so it follows whichever of the two emits.
 */
package nl.obleria.npo.presentation.episode

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.fullscreen.buildEpisodeLabel
import base.BaseFragment
import compatattrs.CompatAttrRes
import app.format.DateFormats
import app.messages.model.DurationFormatter
import app.extensions.formatRelativeDate
import app.extensions.getThemeColor
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayerItemDownloadState
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailFragment
import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailFragment
import nl.obleria.npo.presentation.databinding.BottomSheetEpisodeInfoBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.podcast.detail.PodcastDetailFragment
import nl.obleria.npo.presentation.program.detail.ProgramDetailFragment
import nl.obleria.npo.presentation.util.showDownloadError
import nl.obleria.npo.presentation.util.viewBinding
import formatting.PercentFormat
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.res.AttrRes
import java.time.ZonedDateTime
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.extensions.convertParagraphsToBreaks
import app.extensions.htmlToPlainText
import app.extensions.setHtmlText
import app.extensions.shareText

class EpisodeInfoBottomSheet : BaseFragment() {
    override val layoutId = LayoutIds.bottomSheetEpisodeInfo
    private val binding by viewBinding(BottomSheetEpisodeInfoBinding::bind)
    /**
     * Scoped to the parent fragment, so this sheet and its host share one episode;
     * requireParentFragment throws if the sheet is not hosted inside another fragment.
     */
    private val episodeViewModel by viewModels<EpisodeViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped, so the playing state and current item match what the player shows
     * everywhere else in the activity.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * A plain field of the fragment instance, so it survives view recreation but starts again as
     * false for a new fragment instance.
     */
    private var pageViewTracked = false

    private fun setupObservers() {
        // Null emissions are ignored, which leaves the views showing whatever the last non-null
        // episode set.
        episodeViewModel.episodeLiveData.observe(viewLifecycleOwner) { episode ->
            episode ?: return@observe

            // Setup episode title
            binding.toolbar.title.text = episode.parentName.orEmpty()
            binding.songImage.loadImageUrl(episode.imageUrl.orEmpty())

            binding.footerText.text = episode.name.orEmpty()

            // Setup episode details
            binding.subtitle.text = listOfNotNull(episode.from, episode.publishedAt).firstOrNull()?.let {
                // The date used is from when present, otherwise publishedAt; with neither, the
                // subtitle becomes empty and is hidden below.
                it.formatRelativeDate(binding.root.context, DateFormats.compactYearFormatter)
            }.orEmpty()
            binding.subtitle.isGone = binding.subtitle.text.isBlank()
            // Broadcaster names are joined with " / ", so names A and B give "A / B"; a null list
            // makes the text null, which counts as blank and hides the view.
            binding.optionalSubtitle.text = episode.coreBroadcasters?.joinToString(" / ") { it.name.orEmpty() }
            binding.optionalSubtitle.isGone = binding.optionalSubtitle.text.isBlank()

            // The accessibility label of the button row uses the same from-or-publishedAt date
            // choice as the subtitle and the duration as hours and minutes.
            binding.buttonRow.contentDescription = binding.root.context.buildEpisodeLabel(
                episode.type,
                episode.name.orEmpty(),
                episode.coreBroadcasters,
                supportingText = DurationFormatter.formatHoursAndMinutes(episode.duration),
                date = listOfNotNull(episode.from, episode.publishedAt).firstOrNull(),
            )

            // Only a null description falls back to the placeholder string; an empty one stays
            // empty and the summary is hidden.
            val description = episode.description ?: getString(StringIds.noDescription)
            // Paragraphs are turned into line breaks before the HTML is reduced to plain text, and
            // the result is then set as HTML on the summary view.
            val descriptionContent = description.convertParagraphsToBreaks().htmlToPlainText()
            descriptionContent.setHtmlText(binding.summary)
            binding.summary.isGone = binding.summary.text.isBlank()

            // Set player controls
            val now = ZonedDateTime.now(DateFormats.zone)
            // Live only when both bounds exist and now lies strictly between them: from 10:00 and
            // until 11:00 at 10:30 gives true, while a missing until gives false.
            val isLiveBroadcast = episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true
            // True only for a live broadcast with no audio URL of its own, so the episode can only
            // be heard through the live stream.
            val useAddToQueueIfLiveBroadcast = listOf(isLiveBroadcast, episode.audioUrl.isNullOrBlank()).all { it }
            when {
                // Branch order matters: a stream-only episode shows the listen-live label whenever
                // the player is not playing, before any current-item check runs.
                useAddToQueueIfLiveBroadcast && playerViewModel.playerStateLive.value != PlayerState.PLAYING -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPlay)
                    binding.btnPlay.text = requireContext().getString(StringIds.listenLive)
                }

                // Pause is shown while playing if this episode is the current item, or if it is
                // stream-only and casting is active.
                playerViewModel.playerStateLive.value == PlayerState.PLAYING &&
                        (episode.id == playerViewModel.currentItemLive.value?.identifier || (useAddToQueueIfLiveBroadcast && playerViewModel.isCastingActive())) -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPause)
                    binding.btnPlay.setText(StringIds.pause)
                }

                else -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPlay)
                    binding.btnPlay.setText(StringIds.play)
                }
            }

            // Configure visibility of buttons based on available actions
            val hasAudio = !episode.audioUrl.isNullOrBlank()
            // Stream-only episodes keep the play button even without an audio URL, while the other
            // actions need one.
            binding.btnPlay.isVisible = hasAudio || useAddToQueueIfLiveBroadcast
            binding.btnDownload.isVisible = hasAudio
            binding.btnQueue.isVisible = hasAudio
            binding.btnPlayed.isVisible = hasAudio
            // btnRemove is also set by the isResumable observer, so its final visibility depends
            // on which of the two emits last.
            binding.btnRemove.isVisible = hasAudio

            // The go-to-feed button is hidden when the sheet is opened from that feed's detail screen
            when (episode.itemType) {
                PlayerItemType.PROGRAM_FRAGMENT, PlayerItemType.PROGRAM_EPISODE -> {
                    // Each feed type hides the button when the host is the detail screen of that
                    // same feed, and otherwise sets the matching icon and label.
                    val isFragmentFromProgramDetail = parentFragment is ProgramDetailFragment
                    if (isFragmentFromProgramDetail) {
                        binding.btnGoToFeed.isGone = true
                    } else {
                        binding.btnGoToFeed.setIconResource(DrawableResIds.icProgram)
                        binding.btnGoToFeed.text = requireContext().getString(StringIds.goToProgram)
                    }
                }

                PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> {
                    val isFragmentFromPlaylistDetail = parentFragment is ClassicalPlaylistDetailFragment
                    if (isFragmentFromPlaylistDetail) {
                        binding.btnGoToFeed.isGone = true
                    } else {
                        binding.btnGoToFeed.setIconResource(DrawableResIds.icPlaylist)
                        binding.btnGoToFeed.text = requireContext().getString(StringIds.goToPlaylist)
                    }
                }

                PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> {
                    val isFragmentFromConcertDetail = parentFragment is ClassicalConcertDetailFragment
                    if (isFragmentFromConcertDetail) {
                        binding.btnGoToFeed.isGone = true
                    } else {
                        binding.btnGoToFeed.setIconResource(DrawableResIds.icConcert)
                        binding.btnGoToFeed.text = requireContext().getString(StringIds.goToConcert)
                    }
                }

                PlayerItemType.PODCAST_EPISODE -> {
                    val isFragmentFromPodcastDetail = parentFragment is PodcastDetailFragment
                    if (isFragmentFromPodcastDetail) {
                        binding.btnGoToFeed.isGone = true
                    } else {
                        binding.btnGoToFeed.setIconResource(DrawableResIds.icPodcast)
                        binding.btnGoToFeed.text = requireContext().getString(StringIds.goToPodcast)
                    }
                }

                else -> {
                    // Item types without a feed screen get no go-to-feed button; navigateToFeed
                    // returns without navigating for these types as well.
                    binding.btnGoToFeed.isGone = true
                }
            }

            // The flag keeps re-emissions of the episode from logging another page load.
            if (!pageViewTracked) {
                pageViewTracked = true
                episodeViewModel.trackPageLoadEvent()
            }
        }

        // Repeats the play button rules of the episode observer for each new player state. Unlike
        // that observer, it returns early when there is no current item, which leaves the label as
        // the episode observer set it.
        playerViewModel.playerStateLive.observe(viewLifecycleOwner) { state ->
            val now = ZonedDateTime.now(DateFormats.zone)
            val episode = episodeViewModel.episodeLiveData.value ?: return@observe
            val currentItem = playerViewModel.currentItemLive.value ?: return@observe
            val isLiveBroadcast = episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true
            val useAddToQueueIfLiveBroadcast = listOf(isLiveBroadcast, episode.audioUrl.isNullOrBlank()).all { it }
            when {
                useAddToQueueIfLiveBroadcast && state != PlayerState.PLAYING -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPlay)
                    binding.btnPlay.text = requireContext().getString(StringIds.listenLive)
                }

                state == PlayerState.PLAYING &&
                        (episode.id == currentItem.identifier || (useAddToQueueIfLiveBroadcast && playerViewModel.isCastingActive())) -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPause)
                    binding.btnPlay.setText(StringIds.pause)
                }

                else -> {
                    binding.btnPlay.setIconResource(DrawableResIds.icPlay)
                    binding.btnPlay.setText(StringIds.play)
                }
            }
        }

        // Icon and label show the action a click will take, for example remove-from-queue while
        // the item is queued.
        episodeViewModel.itemIsQueued.observe(viewLifecycleOwner) { itemIsQueued ->
            val iconId = if (itemIsQueued) DrawableResIds.icQueued else DrawableResIds.icAddToQueue
            val stringId = if (itemIsQueued) StringIds.removeFromQueue else StringIds.addToQueue
            binding.btnQueue.setIconResource(iconId)
            binding.btnQueue.setText(stringId)
        }

        episodeViewModel.isFullyPlayed.observe(viewLifecycleOwner) { isPlayed ->
            binding.btnPlayed.setText(
                when (isPlayed) {
                    true -> StringIds.markAsUnplayed
                    false -> StringIds.markAsPlayed
                }
            )

            // The tint comes from a theme attribute, so the played icon follows the active theme.
            val iconTintAttrRes = when (isPlayed) {
                true -> CompatAttrRes.activeColor
                false -> AttrRes.inactiveColor
            }
            val iconTint = ColorStateList.valueOf(binding.root.context.getThemeColor(iconTintAttrRes))
            binding.btnPlayed.iconTint = iconTint
        }

        // When false this hides btnRemove even if the episode has audio.
        episodeViewModel.isResumable.observe(viewLifecycleOwner) { isResumable ->
            binding.btnRemove.isVisible = isResumable
        }

        episodeViewModel.downloadState.observe(viewLifecycleOwner) { downloadState ->
            val context = binding.root.context
            // All four download states reset the button and progress bar, so a state change never
            // leaves an old label or bar behind.
            when (downloadState) {
                NotDownloaded -> {
                    binding.btnDownload.setText(StringIds.download)
                    binding.btnDownload.setIconResource(DrawableResIds.icDownload)
                    binding.progressBar.isGone = true
                }

                is Downloading -> {
                    // The label shows the formatted percentage, while the bar receives the value
                    // truncated by toInt, so 42.7 gives 42.
                    binding.btnDownload.text = getString(StringIds.downloadingProgress, PercentFormat.format(downloadState.progress))
                    binding.btnDownload.setIconResource(DrawableResIds.icDownloading)
                    binding.progressBar.progress = downloadState.progress.toInt()
                    binding.progressBar.isVisible = true
                }

                Downloaded -> {
                    binding.btnDownload.setText(StringIds.downloaded)
                    binding.btnDownload.setIconResource(DrawableResIds.icDownloaded)
                    binding.progressBar.isGone = true
                }

                is DownloadError -> {
                    binding.btnDownload.setText(StringIds.download)
                    binding.btnDownload.setIconResource(DrawableResIds.icDownload)
                    binding.progressBar.isGone = true
                    // The button returns to its not-downloaded look before the error is shown, so
                    // the user can start the download again.
                    showDownloadError(context, binding.root, downloadState)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the listeners, so the views are filled by the time a
        // click can read them.
        setupObservers()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.toolbar.btnClose.setOnClickListener { dismissOnClick(it) }
        binding.btnPlay.setOnClickListener { onPlayClick(it) }
        binding.btnQueue.setOnClickListener { onQueueClick(it) }
        binding.btnDownload.setOnClickListener { onDownloadClick(it) }
        binding.seventhButton.setOnClickListener { onShareClick(it) }
        binding.btnPlayed.setOnClickListener { onPlayedClick(it) }
        binding.btnGoToFeed.setOnClickListener { onNavigateClick(it) }
        binding.btnRemove.setOnClickListener { onRemoveClick(it) }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun onPlayClick(view: View) {
        // observeOnce delivers a single episode value to the overload below, so later emissions do
        // not replay the click.
        episodeViewModel.episodeLiveData.observeOnce(viewLifecycleOwner) { onPlayClick(it) }
    }

    private fun onPlayClick(episode: Episode) {
        // Which tracking call runs depends on whether this episode is playing at the moment of the
        // click.
        when (playerViewModel.isItemPlaying(episode)) {
            true -> episodeViewModel.trackPauseDownloadClick()
            false -> episodeViewModel.trackStopClick()
        }

        val now = ZonedDateTime.now(DateFormats.zone)
        val isLiveBroadcast = episode.from?.isBefore(now) == true && episode.until?.isAfter(now) == true
        // Same stream-only rule as in the observers: live now and no audio URL of its own.
        val isStream = listOf(isLiveBroadcast, episode.audioUrl.isNullOrBlank()).all { it }
        if (isStream) {
            when {
                // A stream-only episode pauses only while it is playing over a cast session; in
                // every other case, including local playback, the radio is started with its
                // defaults.
                playerViewModel.playerStateLive.value == PlayerState.PLAYING && playerViewModel.isCastingActive() -> playerViewModel.pausePlayback()
                else -> playerViewModel.playRadioDefaults()
            }
        } else {
            // Episodes with their own audio, or outside their broadcast window, are played as a
            // normal item.
            playerViewModel.playItemDefaults(episode)
        }
    }

    private fun onQueueClick(view: View) {
        episodeViewModel.episodeLiveData.observeOnce(viewLifecycleOwner) { onQueueClick(it) }
    }

    /**
     * Reads the queued state once after the episode, so the tracking below sees the state as it
     * was before the toggle.
     */
    private fun onQueueClick(episode: Episode) {
        episodeViewModel.itemIsQueued.observeOnce(viewLifecycleOwner) { isQueued ->
            onQueueClick(episode, isQueued)
        }
    }

    private fun onQueueClick(episode: Episode, isQueued: Boolean) {
        // Tracked only when the episode is about to be added, since addOrRemoveFromQueue flips the
        // state.
        if (!isQueued) {
            episodeViewModel.trackFavoriteClick()
        }
        episodeViewModel.addOrRemoveFromQueue(episode)
    }

    private fun onDownloadClick(view: View) {
        episodeViewModel.downloadState.observeOnce(viewLifecycleOwner) { onDownloadClick(it) }
    }

    /**
     * Only the not-downloaded state is tracked; downloadOrDeleteItem itself decides whether to
     * start a download or delete one for the current state.
     */
    private fun onDownloadClick(downloadState: PlayerItemDownloadState) {
        when (downloadState) {
            NotDownloaded -> episodeViewModel.trackPlayClick()
            else -> {}
        }
        episodeViewModel.downloadOrDeleteItem(requireContext())
    }

    private fun onNavigateClick(view: View) {
        // Navigation runs before the tracking call; navigateToFeed dismisses the sheet even when
        // it finds no destination.
        navigateToFeed()
        episodeViewModel.trackPauseClick()
    }

    private fun navigateToFeed() {
        // When the host is itself a BottomSheetDialogFragment, that host is closed, which takes
        // this sheet with it; otherwise only this fragment is dismissed, allowing state loss.
        when (val parentFragment = parentFragment) {
            is BottomSheetDialogFragment -> parentFragment.dismiss()
            else -> dismissAllowingStateLoss()
        }

        // The feed identifier is passed as it is, even if it is null; a null episode or an
        // unmapped item type makes the when give null and the method returns.
        val feedIdentifier = episodeViewModel.episodeLiveData.value?.feedIdentifier
        val action = when (episodeViewModel.episodeLiveData.value?.itemType) {
            PlayerItemType.PODCAST_EPISODE -> NavGraphDirections.podcastDetail(null, feedIdentifier)
            PlayerItemType.PROGRAM_EPISODE, PlayerItemType.PROGRAM_FRAGMENT -> NavGraphDirections.programDetail(null, feedIdentifier)
            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> NavGraphDirections.classicalConcertDetail(null, feedIdentifier)
            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> NavGraphDirections.classicalPlaylistDetail(feedIdentifier)
            else -> null
        } ?: return

        // The navigation goes through navigateSafely on the fragment's NavController.
        findNavController().navigateSafely(action)
    }

    private fun onRemoveClick(view: View) {
        // The removal is requested before the dismiss, and tracking runs last.
        episodeViewModel.removeEpisodeFromContinueListening()
        dismiss()
        episodeViewModel.trackQueueClick()
    }

    private fun onShareClick(view: View) {
        episodeViewModel.episodeLiveData.observeOnce(viewLifecycleOwner) { episode -> shareEpisode(episode) }
    }

    private fun shareEpisode(episode: Episode) {
        // Shares the episode's title, parent name and URL through the shareText helper.
        shareText(episode.title, episode.parentName, episode.url)
        episodeViewModel.trackDownloadClick()
    }

    private fun onPlayedClick(view: View) {
        episodeViewModel.isFullyPlayed.observeOnce(viewLifecycleOwner) { isFullyPlayed -> onPlayedClick(isFullyPlayed) }
    }

    private fun onPlayedClick(isFullyPlayed: Boolean) {
        // Tracking runs only when the episode is about to be marked as played, since
        // toggleFullyPlayed flips the state.
        if (!isFullyPlayed) {
            episodeViewModel.trackShareClick()
        }
        episodeViewModel.toggleFullyPlayed()
    }
}
