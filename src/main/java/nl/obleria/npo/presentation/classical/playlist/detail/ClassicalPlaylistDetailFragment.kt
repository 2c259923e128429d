/*
 * Shows one classical playlist: a header with its title, image, description and total duration, a
 * list of its performances, a play-all button, a favorite toggle and a toolbar menu. onViewCreated
 * wires observers on the playlist view model into the views. The performance list is combined with
 * the activity-scoped player state, so each row shows its download, queue and playback state. Row
 * callbacks and buttons pass user actions to the player and playlist view models and fire tracking
 * calls. setupToolbar starts the fetch, so the error-retry paths that call it also reload the
 * playlist.
 */
package nl.obleria.npo.presentation.classical.playlist.detail

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceAdapter
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.presentation.databinding.FragmentClassicalPlaylistDetailBinding
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.ReadMoreTextView
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.extensions.setHtmlText
import app.extensions.shareText
import app.extensions.toHtmlLineBreaks
import app.fullscreen.buildTypedTitle
import app.fullscreen.resolveState
import app.messages.model.DurationFormatter
import app.resources.R
import app.classical3.ClassicalPlaylistDetailFragmentArgs

class ClassicalPlaylistDetailFragment :
    InjectableClassicalPlaylistDetailFragment(R.layout.fragment_classical_playlist_detail) {
    private val binding by viewBinding(FragmentClassicalPlaylistDetailBinding::bind) { reloadPlaylist() }
    private val navArgs: ClassicalPlaylistDetailFragmentArgs by navArgs()
    private val playlistViewModel: ClassicalPlaylistDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the player state is shared with other screens and playback
     * started elsewhere still updates these rows.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()
    /**
     * Created on first access from setupRecyclerView. The five callbacks are passed by position:
     * the first two open the performance sheet, the third plays, the fourth toggles the queue and
     * the fifth downloads or deletes.
     */
    private val classicalPerformancesAdapter: ClassicalPerformanceAdapter by lazy {
        ClassicalPerformanceAdapter(
            { performance -> showPerformanceSheet(performance) },
            { performance -> showPerformanceInfoSheet(performance) },
            { performance ->
                if (playerViewModel.isItemPlaying(performance)) {
                    playlistViewModel.trackPerformanceFavorite(performance)
                } else {
                    playlistViewModel.trackPerformanceClick(performance)
                    playlistViewModel.addItemsBelowToQueue(performance)
                }
                playerViewModel.playItem(performance, 0.0)
            },
            { performance ->
                if (!performance.isQueued) {
                    playlistViewModel.trackPerformanceAddToQueue(performance)
                }
                playlistViewModel.addOrRemoveFromQueue(performance)
            },
            { performance ->
                if (performance.downloadState.value == NotDownloaded) {
                    playlistViewModel.trackPerformanceDownload(performance)
                }
                playlistViewModel.downloadOrDeleteItem(requireContext(), performance)
            })
    }

    // Copies of the playlist's performances with their download, queue and playback state filled in
    private val performances: LiveData<List<ClassicalPerformance>> by lazy {
        // Flows bind to the lambda parameters by position: progressLive, currentItemLive,
        // playerStateLive, then queuedItems. combine emits only after every flow has emitted once,
        // and queuedItems is a trigger only, so any queue change re-maps the list.
        combine(
            playlistViewModel.performances.asFlow(),
            playerViewModel.progressLive.asFlow(),
            playerViewModel.currentItemLive.asFlow(),
            playerViewModel.playerStateLive.asFlow(),
            playerViewModel.queuedItems
        ) { items, playerProgress, currentItem, playerState, _ ->
            items.map { performance ->
                val copy = performance.copy()
                // A performance without an id gets null progress, and resolveState receives that
                // null.
                val progress = copy.id?.let { playlistViewModel.getProgress(it) }
                // The download state is looked up with the original item, while the queue and
                // playback state use the copy.
                copy.downloadState = playlistViewModel.getItemDownloadState(performance)
                copy.isQueued = playlistViewModel.isQueued(copy)
                copy.state = resolveState(copy, progress, currentItem, playerProgress, playerState)
                copy
            }
        }.asLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id there is nothing to load, so the screen leaves at once and sets up no
        // views or observers.
        if (navArgs.id == null) {
            findNavController().navigateUp()
        } else {
            // setupToolbar also starts the playlist fetch.
            setupToolbar()
            setupFavoriteButton()
            setupObservers()
            setupRecyclerView()
            setupPlayButton()
            setupNetworkListener()
        }
    }

    private fun setupFavoriteButton() {
        playlistViewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite ->
            binding.header.actions.favoriteButton.isChecked = isFavorite
        }

        binding.header.actions.favoriteButton.setOnClickListener { onFavoriteClicked() }
    }

    private fun onFavoriteClicked() {
        // Reads the current playlist once, rather than leaving a new observer registered on every
        // click.
        playlistViewModel.playlist.observeOnce(viewLifecycleOwner) { playlist ->
            playlistViewModel.toggleFavorite(playlist)
            notificationViewModel.askForNotificationsPermissionIfFirstTime(
                requireContext(),
                playlistViewModel.buildPlaylistTrackingInfo()
            )
            if (playlistViewModel.isFavorite.value == false) {
                playlistViewModel.trackPlaylistSelect()
            }
        }
    }

    private fun setupObservers() {
        playlistViewModel.playlist.observe(viewLifecycleOwner) { podcastSubscriptionAndEpisode ->
            binding.apply {
                toolbarLayout.toolbarTitle.text = podcastSubscriptionAndEpisode.name ?: ""
                // The listener is set again on every emission, so the menu action always uses the
                // latest playlist.
                toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClick(podcastSubscriptionAndEpisode, it) }
                // Null durations count as zero. For example, durations 180, null and 240 give 420,
                // which is passed to both formatters below.
                val duration = podcastSubscriptionAndEpisode.classicalPerformances.sumOf { it.fileDuration?.toLong() ?: 0L }
                // Gives accessibility services one description that joins the title and the
                // formatted hours and minutes.
                header.headerContainer.contentDescription = requireContext().buildTypedTitle(
                    root.context.getString(R.string.classical_playlist_with_X),
                    podcastSubscriptionAndEpisode.name ?: "",
                    supportingText = DurationFormatter.formatHoursAndMinutes(duration) ?: ""
                )
                header.titleTextView.text = podcastSubscriptionAndEpisode.name
                header.subtitleTextView.isVisible = false
                val durationText = DurationFormatter.formatDurationSeconds(duration)
                playAllButton.root.contentDescription = getString(R.string.playlist_play_header, durationText)
                playAllButton.title.text = getString(R.string.play_entire_playlist)
                playAllButton.duration.text = durationText

                header.mainImage.loadImageUrl(podcastSubscriptionAndEpisode.image)
                // The fallback string is used when there is no description. The text is stripped
                // of HTML, and its line breaks are converted before it is set on the expandable
                // view.
                val description = podcastSubscriptionAndEpisode.description ?: getString(R.string.no_description)
                description.htmlToPlainText().toHtmlLineBreaks().setHtmlText(header.readMoreTextview)

                // The page view is tracked only when the view controller was not recreated, so
                // re-emissions after recreation do not count again.
                viewControllerRecreationState.runIfNotRecreated { playlistViewModel.trackPageView() }
            }
        }

        // The adapter gets the mapped copies, not the view model's raw list.
        performances.observe(viewLifecycleOwner) { items ->
            classicalPerformancesAdapter.submitList(items)
        }

        playlistViewModel.dataState.observe(viewLifecycleOwner) { dataState ->
            binding.loader.isVisible = dataState == DataState.LOADING && !binding.noNetworkView.root.isVisible
            // The error dialog appears only while connected, because offline errors are covered by
            // the no-network view. Its retry calls setupToolbar, which fetches again.
            if (dataState == DataState.ERROR && playlistViewModel.connected) {
                Util.showErrorDialog(requireContext()) { setupToolbar() }
            }
        }
    }

    private fun onMenuItemClick(playlist: ClassicalPlaylist, menuItem: MenuItem): Boolean {
        // Returns true only for the handled item, so other menu items go on to default handling.
        return when (menuItem.itemId) {
            R.id.menuAction -> {
                shareText(playlist.name ?: "", url = playlist.url)
                playlistViewModel.trackPlaylistRemove()
                true
            }

            else -> false
        }
    }

    private fun showPerformanceSheet(performance : ClassicalPerformance) {
        val sheet = ClassicalPerformanceBottomSheet.newInstance(performance)
        // The fragment's own tag is reused as the sheet's tag.
        sheet.show(childFragmentManager, tag)
        playlistViewModel.selectPerformance(performance)
        playlistViewModel.trackPageView(true)
        playlistViewModel.trackPerformanceRemove(performance)
    }

    /**
     * Opens the same sheet as showPerformanceSheet and differs only in the tracking call.
     */
    private fun showPerformanceInfoSheet(performance : ClassicalPerformance) {
        val sheet = ClassicalPerformanceBottomSheet.newInstance(performance)
        sheet.show(childFragmentManager, tag)
        playlistViewModel.selectPerformance(performance)
        playlistViewModel.trackPageView(true)
        playlistViewModel.trackPerformanceShare(performance)
    }

    private fun setupRecyclerView() {
        // The first access here creates the lazy adapter.
        binding.list.adapter = classicalPerformancesAdapter
        // Stop re-animating existing items
        binding.list.itemAnimator = null
    }

    private fun setupPlayButton() {
        binding.playAllButton.root.setOnClickListener { onPlayClicked() }
    }

    private fun onPlayClicked() {
        // Plays the first performance and queues those after it. An empty playlist plays nothing,
        // but the tracking call still runs.
        playlistViewModel.playlist.observeOnce(viewLifecycleOwner) { playlist ->
            val item = playlist.classicalPerformances.firstOrNull()
            if (item != null) {
                playerViewModel.playItem(item)
                playlistViewModel.addItemsBelowToQueue(item)
            }
            playlistViewModel.trackPlaylistShare()
        }
    }

    private fun setupNetworkListener() {
        // The retry action reuses setupToolbar, which reinflates the menu and refetches.
        binding.noNetworkView.setupErrorClickListeners(binding.root) { setupToolbar() }
        // Connectivity switches between the no-network view and the content. Each emission sets
        // both views, so they never show at the same time.
        playlistViewModel.connectivity.observe(viewLifecycleOwner) { connectivityState ->
            val isConnected = connectivityState == ConnectivityState.CONNECTED
            binding.noNetworkView.root.isGone = isConnected
            binding.contentWrapper.isVisible = isConnected
        }
    }

    private fun setupToolbar() {
        binding.apply {
            toolbarLayout.toolbar.run {
                // The menu is cleared first, because setupToolbar runs again on every retry and
                // would otherwise add the same items again.
                menu.clear()
                inflateMenu(R.menu.menu_podcast_bottom_app_bar)
            }
            observeBottomNavMenu(toolbarLayout.toolbar)
            setupToolbar(toolbarLayout.toolbar, toolbarLayout.toolbarBackground)

            // Only expansion is tracked; collapsing the text fires no event.
            header.readMoreTextview.changeListener = object : ReadMoreTextView.StateChangeListener {
                override fun onStateChanged(state: ReadMoreTextView.State) {
                    if (state == ReadMoreTextView.State.EXPANDED) {
                        playlistViewModel.trackPlaylistReadMore()
                    }
                }
            }
        }
        // Every call refetches by id. A null id is skipped, although onViewCreated already leaves
        // the screen in that case.
        navArgs.id?.let { playlistViewModel.fetchClassicalPlaylistById(it) }
    }

    private fun reloadPlaylist() {
        playlistViewModel.releaseAllOfflineContent.startSync()
    }
}
