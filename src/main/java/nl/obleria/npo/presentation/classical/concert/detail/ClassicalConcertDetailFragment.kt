/*
 * Shows a classical concert's detail screen: a header, info rows and a list of its performances
 * whose play, queue and download state follow the shared player. setupToolbar fetches the concert
 * by id, and concertData then fills the header, info rows and share action and triggers page
 * tracking. The performance list is rebuilt from the view model's performances together with the
 * activity-scoped player's progress, current item, state and queue. Click handlers read the latest
 * concert through observeOnce instead of keeping a reference. When the binding is cleared,
 * clearViewSubscriptions detaches the adapter from the list.
 */
package nl.obleria.npo.presentation.classical.concert.detail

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
import androidx.recyclerview.widget.DefaultItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.extensions.setHtmlText
import app.extensions.shareText
import app.extensions.toHtmlLineBreaks
import app.fullscreen.buildTypedTitle
import app.fullscreen.resolveState
import app.text2.Capitalizer.capitalize
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceAdapter
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.presentation.databinding.FragmentClassicalConcertDetailBinding
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.ReadMoreTextView
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.fragmentViewBinding

@AndroidEntryPoint
class ClassicalConcertDetailFragment : HiltBaseFragment(R.layout.fragment_classical_concert_detail) {

    private val navArgs by navArgs<ClassicalConcertDetailFragmentArgs>()

    /**
     * The cleanup lambda given to fragmentViewBinding is clearViewSubscriptions, which detaches
     * the adapter.
     */
    private val binding by fragmentViewBinding(FragmentClassicalConcertDetailBinding::bind) { clearViewSubscriptions() }
    private val viewModel: ClassicalConcertDetailViewModel by viewModels()
    /**
     * Activity-scoped, so this fragment shares one player instance with other screens in the same
     * activity; the other two view models belong to this fragment only.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Lazy, so one adapter lives as long as the fragment and is reattached to each new view's list
     * in setupRecyclerView.
     */
    private val performancesAdapter by lazy {
        ClassicalPerformanceAdapter(
            onItemClicked = { performance -> showPerformanceSheet(performance) },
            onMoreClicked = { performance -> showPerformanceSheetAndSelect(performance) },
            onPlayPauseClicked = {
                if (playerViewModel.isItemPlaying(it)) {
                    // The same playItemDefaults call runs in both branches, so the branch only
                    // chooses the tracking event and whether the items below get queued.
                    viewModel.trackCardPauseClick(it)
                } else {
                    viewModel.trackCardPlayClick(it)
                    viewModel.addItemsBelowToQueue(it)
                }
                playerViewModel.playItemDefaults(it, 0.0)
            },
            onQueueClicked = {
                if(!it.isQueued) viewModel.trackCardAddToQueueClick(it)
                viewModel.toggleItemInQueue(it)
            },
            onDownloadClicked = {
                if (it.downloadState.value == NotDownloaded) viewModel.trackCardDownloadClick(it)
                viewModel.downloadOrDeleteItem(requireContext(), it)
            }
        )
    }

    /**
     * combine emits only after all five sources have emitted once, then again on any change. The
     * queuedItems value is ignored and serves only as a trigger, so queue changes re-evaluate
     * isQueued. Because progress updates arrive often, the whole list is rebuilt often.
     */
    private val performances: LiveData<List<ClassicalPerformance>> by lazy {
        combine(
            viewModel.performancesData.asFlow(),
            playerViewModel.progressLive.asFlow(),
            playerViewModel.currentItemLive.asFlow(),
            playerViewModel.playerStateLive.asFlow(),
            playerViewModel.queuedItems
        ) { performanceList, progressState, currentItem, playerState, _ ->
            val concertPerformances = mutableListOf<ClassicalPerformance>()
            performanceList.forEach {
                // Copying means the download, queue and playback fields are set on new objects
                // rather than on the view model's own items.
                val performance = it.copy()
                // progress stays null for a performance without an id, and resolveState receives
                // that null.
                val progress = performance.id?.let { id -> viewModel.fetchProgress(id) }

                performance.downloadState = viewModel.getDownloadState(it)
                performance.isQueued = viewModel.isItemQueued(performance)
                performance.state = resolveState(performance, progress, currentItem, progressState, playerState)
                concertPerformances.add(performance)
            }
            concertPerformances
        }.asLiveData()
    }

    /**
     * Identical to showPerformanceSheetAndSelect except for the final tracking event: an
     * info-block click here, a card-menu click there.
     */
    private fun showPerformanceSheet(performance: ClassicalPerformance) {
        ClassicalPerformanceBottomSheet.newInstance(performance).show(childFragmentManager, tag)
        viewModel.selectPerformance(performance)
        viewModel.trackPage(true)
        viewModel.trackInfoBlockClick(performance)
    }

    private fun showPerformanceSheetAndSelect(performance: ClassicalPerformance) {
        ClassicalPerformanceBottomSheet.newInstance(performance).show(childFragmentManager, tag)
        viewModel.selectPerformance(performance)
        viewModel.trackPage(true)
        viewModel.trackCardMenuClick(performance)
    }

    /**
     * setupToolbar starts the fetch before setupObservers attaches observers; concertData is
     * LiveData, which hands its latest value to a new observer, so a result that arrives early is
     * still shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFavoriteButton()
        setupObservers()
        setupRecyclerView()
        setupPlayAllButton()
        setupNetworkListener()
    }

    private fun setupRecyclerView() = with(binding) {
        resultList.adapter = performancesAdapter
        val animator = DefaultItemAnimator()
        (animator).supportsChangeAnimations = false
        resultList.itemAnimator = animator
    }

    private fun setupFavoriteButton() {
        // This page binds the header's chip, so the chip shows in place of the favourite button.
        binding.header.favoriteLayout.root.isVisible = true
        binding.header.actions.root.isGone = true
        viewModel.favoriteState.observe(viewLifecycleOwner) {
            binding.header.favoriteLayout.favoriteChip.isChecked = it
        }

        binding.header.favoriteLayout.favoriteChip.setOnClickListener {
            // Uses the concert currently held by concertData at click time; if concertData has no
            // value yet, the click does nothing until it gets one.
            viewModel.concertData.observeOnce(viewLifecycleOwner) { concert ->
                viewModel.toggleFavorite(concert)
                notificationViewModel.askForNotificationsPermissionIfFirstTime(requireContext(), viewModel.buildConcertTracking())
                // favoriteState is read right after toggleFavorite; when it reads false, the sync
                // that releases offline content starts.
                if (viewModel.favoriteState.value == false) {
                    viewModel.releaseAllOfflineContent.startSync()
                }
            }
        }
    }

    private fun setupNetworkListener() {
        with(binding) {
            // Retry re-runs setupToolbar, which also fetches the concert again.
            noNetworkView.setupErrorClickListeners(root) {
                setupToolbar()
            }
            viewModel.connectivityState.observe(viewLifecycleOwner) {
                val isConnected = it == ConnectivityState.CONNECTED
                // The no-network view and the content are shown as opposites, so exactly one of
                // them is visible at a time.
                noNetworkView.root.visibility = if (isConnected) View.GONE else View.VISIBLE
                contentWrapper.visibility = if (isConnected) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupObservers() = with(binding) {
        viewModel.concertData.observe(viewLifecycleOwner) { concert ->
            toolbarLayout.toolbarTitle.text = concert.name.orEmpty()
            // The listener is replaced on each emission so that share always uses the most recent
            // concert.
            toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClick(concert, it) }
            header.headerContent.contentDescription = requireContext().buildTypedTitle(
                root.context.getString(R.string.concert_header_content_description),
                concert.name.orEmpty(),
                supportingText = concert.accessibleTotalDurationOfConcert.orEmpty()
            )
            header.titleTextView.text = concert.name
            header.subtitleTextView.isGone = true
            header.optionalSubtitleTextView.text = concert.subtitle
            header.optionalSubtitleTextView.isVisible = concert.subtitle.isNullOrBlank().not()
            // Play all is offered only for a published concert.
            playAllContainer.isVisible = concert.published
            durationLayout.let {
                val totalDuration = concert.totalDurationOfConcert
                it.root.contentDescription = getString(R.string.total_duration_content_description, totalDuration)
                it.durationLabel.text = getString(R.string.total_duration)
                it.durationValue.text = totalDuration
            }
            // When there is no description, the fallback string goes through the same HTML
            // conversion.
            val description = concert.description ?: getString(R.string.no_description)
            description.htmlToPlainText().toHtmlLineBreaks().setHtmlText(header.readMoreTextview)
            header.mainImage.loadImageUrl(concert.image)
            val recordingDate = concert.recordingDate?.capitalize()
            infoLayout.recordingDateGroup.contentDescription = getString(R.string.recording_date_content_description, recordingDate)
            infoLayout.recordingDateValue.text = recordingDate
            val broadcasters = concert.broadcasters.filterNotNull().joinToString()
            // Visibility and the plural count use the unfiltered list, so null entries count
            // toward them while the joined text leaves them out; the same holds for composers,
            // performers and eras.
            infoLayout.broadcastersGroup.isGone = concert.broadcasters.isEmpty()
            infoLayout.broadcastersGroup.contentDescription = getString(R.string.broadcasters_content_description, broadcasters)
            infoLayout.broadcastersLabel.text = resources.getQuantityString(R.plurals.broadcasters, concert.broadcasters.size)
            infoLayout.broadcastersValue.text = broadcasters
            val composers = concert.composers.filterNotNull().joinToString()
            infoLayout.composersGroup.isGone = concert.composers.isEmpty()
            infoLayout.composersGroup.contentDescription = getString(R.string.composers_content_description, composers)
            infoLayout.composersLabel.text = resources.getQuantityString(R.plurals.composers, concert.composers.size)
            infoLayout.composersValue.text = composers
            val performers = concert.performers.filterNotNull().joinToString()
            infoLayout.performersGroup.isGone = concert.performers.isEmpty()
            infoLayout.performersGroup.contentDescription = getString(R.string.performers_content_description, performers)
            infoLayout.performersLabel.text = resources.getQuantityString(R.plurals.performers, concert.performers.size)
            infoLayout.performersValue.text = performers
            val eras = concert.eras.filterNotNull().joinToString()
            infoLayout.erasGroup.isGone = concert.eras.isEmpty()
            infoLayout.erasGroup.contentDescription = getString(R.string.eras_content_description, eras)
            infoLayout.erasLabel.text = resources.getQuantityString(R.plurals.eras, concert.eras.size)
            infoLayout.erasValue.text = eras
            // A null or blank venue hides the whole venue row.
            infoLayout.venueGroup.isVisible = concert.venue.isNullOrBlank().not()
            infoLayout.venueGroup.contentDescription = getString(R.string.venue_content_description, concert.venue)
            infoLayout.venueValue.text = concert.venue

            viewControllerRecreationState.runIfNotRecreated { viewModel.trackPage() }
        }

        performances.observe(viewLifecycleOwner) {
            performancesAdapter.submitList(it)
        }

        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            loader.isVisible = state == DataState.LOADING && noNetworkView.root.visibility != View.VISIBLE
            infoLayout.info.isVisible = state == DataState.SUCCESS

            // The error dialog appears only when a connection is available, because the no-network
            // view already covers the offline case; its retry fetches again through setupToolbar.
            if (state == DataState.ERROR && viewModel.connectionAvailable) {
                Util.showErrorDialog(requireContext()) { setupToolbar() }
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarLayout) {
            // The menu is cleared first because setupToolbar runs again on each retry, and
            // inflating onto the old menu would add a second share item.
            toolbar.menu.clear()
            toolbar.inflateMenu(R.menu.menu_share)

            observeBottomNavMenu(toolbar)
            setupToolbar(toolbar, toolbarBackground)
        }
        binding.header.readMoreTextview.changeListener = object : ReadMoreTextView.StateChangeListener {
            override fun onStateChanged(state: ReadMoreTextView.State) {
                if (state == ReadMoreTextView.State.EXPANDED) {
                    viewModel.trackReadMoreClick()
                }
            }
        }
        when {
            // A passed concert object takes precedence over concertId, and only its id is used to
            // fetch fresh data. With neither argument, the screen navigates back.
            navArgs.concert != null -> viewModel.fetchClassicalConcertById(navArgs.concert!!.id!!)
            navArgs.concertId.isNullOrBlank() -> findNavController().navigateUp()
            else -> viewModel.fetchClassicalConcertById(navArgs.concertId!!)
        }
    }

    /**
     * Returns true only for the share item to mark the click as handled; any other item returns
     * false.
     */
    private fun onMenuItemClick(concert: ClassicalConcert, item: MenuItem) =
        when (item.itemId) {
            R.id.action_share -> {
                // A null name becomes an empty share title.
                shareText(title = concert.name ?: "", url = concert.url)
                viewModel.trackShareClick()
                true
            }
            else -> false
        }

    private fun setupPlayAllButton() {
        binding.playAllContainer.setOnClickListener {
            viewModel.concertData.observeOnce(viewLifecycleOwner) { concert ->
                concert.classicalPerformances.firstOrNull()?.let { performance ->
                    playerViewModel.playItemDefaults(performance)
                    viewModel.addItemsBelowToQueue(performance)
                }
                viewModel.trackPlayAllClick()
            }
        }
    }

    private fun clearViewSubscriptions() {
        // The adapter is held by the fragment and outlives each view, so it is detached here and
        // the old RecyclerView is not kept attached to it.
        binding.resultList.adapter = null
    }
}
