/*
 * Shows one podcast and its paged episodes. onViewCreated wires the toolbar, favourite button,
 * list, observers and network view, then loadPodcast fills PodcastDetailViewModel. Its podcast
 * LiveData drives showPodcast on every emission. Episode rows come from episodesWithState, which
 * is given the view model's paging data, the activity-wide PlayerViewModel and lookups for queue
 * and download state. Row clicks go back to the view model, and playback goes to PlayerViewModel.
 * Connectivity toggles the no-network view, and the loader stays hidden while that view shows.
 */
package nl.obleria.npo.presentation.podcast.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.extensions.setHtmlText
import app.extensions.shareText
import app.extensions.toHtmlLineBreaks
import app.podcast.PodcastDetailFragmentArgs
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentPodcastDetailBinding
import nl.obleria.npo.presentation.episode.EpisodeAdapter
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.episode.episodesWithState
import nl.obleria.npo.presentation.episode.showEpisodeInfo
import nl.obleria.npo.presentation.episode.showLoadStates
import nl.obleria.npo.presentation.episode.showQueuedState
import nl.obleria.npo.presentation.episode.showSortOptions
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.ReadMoreTextView
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

/**
 * A podcast with its episodes: the header with favourite and share, the episodes paged in the
 * chosen order, each with play, queue, download and an info sheet.
 */
class PodcastDetailFragment : PodcastDetailBaseFragment(R.layout.fragment_podcast_detail) {

    private val binding by viewBinding(FragmentPodcastDetailBinding::bind)
    private val navArgs by navArgs<PodcastDetailFragmentArgs>()
    private val viewModel: PodcastDetailViewModel by viewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()
    /**
     * Scoped to the activity, so this screen shares playback state with other fragments that
     * obtain it the same way; the other view models live with this fragment.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Built on first use in setupObservers and kept for the fragment's lifetime, so a recreated
     * view observes the same LiveData again.
     */
    private val episodes by lazy {
        episodesWithState(
            viewModel.episodes,
            playerViewModel,
            viewModel::isItemQueuedCheck,
            viewModel::getDownloadStateFor,
            viewModel::fetchPodcast,
        )
    }

    /**
     * Lives as long as the fragment, like episodes. The callbacks can read episodesAdapter itself
     * because they only run on clicks, after the lazy value exists.
     */
    private val episodesAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { episode ->
                showEpisodeInfo(episodeViewModel, episode)
                viewModel.trackEpisodeSelected(episode)
            },
            onMoreClicked = { episode ->
                showEpisodeInfo(episodeViewModel, episode)
                viewModel.trackEpisodeAction(episode)
            },
            onPlayPauseClicked = { episode ->
                if (playerViewModel.isItemPlaying(episode)) {
                    // Both branches end in playItem; only the tracking call depends on whether the
                    // episode is playing now.
                    viewModel.trackEpisodeShare(episode)
                } else {
                    // In this branch, snapshot().items holds only the pages loaded so far, so
                    // episodes further down that are not loaded yet are not passed to the queue.
                    viewModel.trackEpisodeDownload(episode)
                    // The episodes below the one played follow it in the queue.
                    viewModel.addItemsBelowToQueue(episode, episodesAdapter.snapshot().items, autoPlay = true)
                }
                playerViewModel.playItem(episode)
            },
            onQueueClicked = { episode ->
                // Tracked only when the episode is about to be added.
                if (!episode.isQueued) viewModel.trackEpisodeFavorite(episode)
                viewModel.addOrRemoveFromQueue(
                    episode,
                    onItemRemoved = { episodesAdapter.showQueuedState(episode, false) },
                    onItemAdded = { episodesAdapter.showQueuedState(episode, true) },
                )
            },
            onDownloadClicked = { episode ->
                // Only a start from NotDownloaded is tracked, not a delete.
                if (episode.downloadState.value == NotDownloaded) viewModel.trackEpisodeDeselected(episode)
                viewModel.downloadOrDeleteItem(requireContext(), episode)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFavoriteButton()
        setupList()
        setupObservers()
        setupNetworkListener()
        // Runs after every observer is registered; the result reaches showPodcast through the
        // podcast LiveData.
        loadPodcast()
    }

    /**
     * A podcast passed in the arguments is shown at once; otherwise it is loaded by its id. With
     * neither, the screen closes.
     */
    private fun loadPodcast() {
        // Copied into a local so the null check smart-casts it in the branch below; the id, read
        // through navArgs each time, needs !! instead.
        val podcast = navArgs.podcast
        when {
            // Once the view model holds a podcast, nothing is loaded again, whether this call
            // comes from a new view, the error dialog or the no-network retry.
            viewModel.podcast.value != null -> Unit
            podcast != null -> viewModel.updatePodcast(podcast)
            // A null or blank id counts as missing.
            navArgs.id.isNullOrBlank() -> findNavController().navigateUp()
            else -> viewModel.loadPodcastById(navArgs.id!!)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarLayout) {
            toolbar.menu.clear()
            toolbar.inflateMenu(R.menu.menu_podcast_bottom_app_bar)
            observeBottomNavMenu(toolbar)
            setupToolbar(toolbar, toolbarBackground)
        }
        binding.header.readMoreTextview.changeListener = object : ReadMoreTextView.StateChangeListener {
            override fun onStateChanged(state: ReadMoreTextView.State) {
                // Only expanding is reported; collapsing does nothing here.
                if (state == ReadMoreTextView.State.EXPANDED) viewModel.trackPodcastShare()
            }
        }
    }

    private fun setupFavoriteButton() {
        // The checked state is set from isFavorite on each emission; the click handler does not
        // set it.
        viewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite ->
            binding.header.actions.favoriteButton.isChecked = isFavorite
        }
        binding.header.actions.favoriteButton.setOnClickListener { onFavoriteClicked() }
    }

    private fun onFavoriteClicked() {
        // Reads the podcast current at click time, once it is there.
        viewModel.podcast.observeOnce(viewLifecycleOwner) { podcast ->
            viewModel.toggleFavorite(podcast)
            // Called on every favourite click; whether a prompt appears is left to
            // NotificationViewModel and the page info passed with it.
            notificationViewModel.askForNotificationsPermissionIfFirstTime(requireContext(), viewModel.getPageInfo())
            // Only making the podcast a favourite is tracked.
            if (viewModel.isFavorite.value == false) viewModel.trackPodcastAction()
        }
    }

    private fun setupList() {
        binding.list.adapter = episodesAdapter
        // With no item animator, rows rebound for play, queue or download changes are redrawn
        // without a change animation.
        binding.list.itemAnimator = null
        // No empty-list view is passed here; the lambda lets showLoadStates check, at each update,
        // whether the no-network view is showing.
        episodesAdapter.showLoadStates(binding.loader, null) { binding.noNetworkView.root.isVisible }
    }

    private fun showPodcast(podcast: Podcast) {
        with(binding) {
            toolbarLayout.toolbarTitle.text = podcast.name.orEmpty()
            // Set again on each podcast emission, so sharing always uses the latest podcast's name
            // and url.
            toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menuAction -> {
                        shareText(podcast.name.orEmpty(), url = podcast.url)
                        viewModel.trackPodcastFavorite()
                        true
                    }
                    else -> false
                }
            }
            header.mainImage.loadImageUrl(viewModel.getImageUrl())
            header.titleTextView.text = podcast.name
            header.subtitleTextView.text = viewModel.getBroadcasterNames()
            // The fallback text is set only for a null description, and the line below hides the
            // view in that case and also for a blank one.
            val description = podcast.description ?: getString(R.string.KP_DETAIL_no_description)
            description.htmlToPlainText().toHtmlLineBreaks().setHtmlText(header.readMoreTextview)
            header.readMoreTextview.isVisible = !podcast.description.isNullOrBlank()
        }
        // The podcast's own order comes first, so the spinner is built for each podcast.
        binding.sortSpinner.showSortOptions(viewModel.sortOptions, viewModel.sortOptions.indexOf(viewModel.sortOption)) {
            viewModel.sortItems(it)
            viewModel.trackSortSelected(it.title)
        }
        // Reached on every podcast emission; viewControllerRecreationState decides whether the
        // page load is tracked this time.
        viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageLoadEvent() }
    }

    private fun setupObservers() {
        viewModel.podcast.observe(viewLifecycleOwner) { podcast -> showPodcast(podcast) }
        episodes.observe(viewLifecycleOwner) { pagingData ->
            episodesAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
        }
        // The loader shows only for LOADING while the no-network view is hidden. An ERROR raises
        // the dialog, whose action reruns loadPodcast, only when online; offline errors are left
        // to the no-network view.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state == DataState.LOADING && !binding.noNetworkView.root.isVisible
            if (state == DataState.ERROR && viewModel.isOnline) {
                Util.showErrorDialog(requireContext()) { loadPodcast() }
            }
        }
        // Refreshes only on a true value; false emissions are ignored.
        viewModel.shouldRefreshData.getState().asLiveData().observe(viewLifecycleOwner) {
            if (it) viewModel.forceRefresh()
        }
    }

    private fun setupNetworkListener() {
        binding.noNetworkView.setupErrorClickListeners(binding.root) { loadPodcast() }
        // Only DISCONNECTED shows the no-network view; every other state hides it, which lets the
        // loader show again.
        viewModel.connectivityState.observe(viewLifecycleOwner) { state ->
            binding.noNetworkView.root.isVisible = state == ConnectivityState.DISCONNECTED
        }
    }
}
