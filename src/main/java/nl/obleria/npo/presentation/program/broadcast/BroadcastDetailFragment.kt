/*
 * Shows one broadcast taken from the navigation arguments: a header with play, download, queue and
 * info actions, and a paged list of related episodes, all kept in step with the activity-scoped
 * player. onViewCreated calls initViews, which sets up the toolbar, header listeners and adapter
 * and asks the broadcast view model to load the episode. It then calls setupObservers, where the
 * episode observer fills the header and restarts the download-state collector. Player progress,
 * current item, state, queue and loading flows are merged so every list item is rebuilt when any
 * of them emits. Regaining window focus sets the loading flag to true, which refreshes the header
 * download state and rebuilds the list again.
 */
package nl.obleria.npo.presentation.program.broadcast

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.extensions.getThemeColor
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.setHtmlText
import app.extensions.shareText
import app.extensions.toHtmlLineBreaks
import app.fullscreen.buildBroadcastDescription
import app.fullscreen.resolveState
import app.messages.model.DurationFormatter
import app.navigation.BroadcastDetailArgs
import app.res.AttrRes
import app.resources.DrawableIds
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.binding.DetailBinding
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.domain.util.combine as combineSixFlows
import nl.obleria.npo.presentation.episode.EpisodeAdapter
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.player.more.MoreOptionsFragment
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.showDownloadError
import nl.obleria.npo.presentation.util.viewBinding
import androidx.lifecycle.LiveData

class BroadcastDetailFragment : BroadcastDetailBaseFragment(LayoutIds.fragmentBroadcastDetail) {
    private val binding by viewBinding(DetailBinding::bind)
    private val broadcastViewModel: BroadcastDetailViewModel by viewModels()
    private val episodeViewModel: EpisodeViewModel by viewModels()
    /**
     * Activity-scoped, so the player state and queue observed here are the same instance other
     * fragments of this activity see.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val navArgs: BroadcastDetailArgs by navArgs()
    /**
     * Kept in a field so onDestroyView can remove the exact instance that setupObservers adds.
     */
    private val focusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { onWindowFocusChanged(it) }
    /**
     * The only collector driving the header download icons; refreshDownloadState cancels it before
     * launching a new one so two collectors never update the same views.
     */
    private var downloadStateJob: Job? = null
    /**
     * This object is changed in place by this fragment (downloadState, isQueued), so the header
     * handlers read their current state from it rather than from the view model.
     */
    val broadcast: Episode by lazy { navArgs.broadcast }

    // Each episode is copied and enriched with its queue, download and playback state.
    private val broadcastItems: LiveData<List<Episode>> by lazy {
        // The queued items and loading values are ignored in the lambda; they are inputs only so
        // that an emission from either one recomputes every item.
        combineSixFlows(
            broadcastViewModel.getBroadcastItems().asFlow(),
            playerViewModel.playerProgressLive.asFlow(),
            playerViewModel.currentPlayerItemLive.asFlow(),
            playerViewModel.playerStateLive.asFlow(),
            playerViewModel.queuedItems,
            broadcastViewModel.getIsLoading().asFlow()
        ) { episodes, playerProgress, playerItem, playerState, _, _ ->
            episodes.map { episode ->
                episode.copy().apply {
                    // Queue, download and saved-progress state are read from the view model at
                    // recompute time, not from the incoming episode.
                    isQueued = broadcastViewModel.isItemQueued(this)
                    downloadState = broadcastViewModel.getDownloadState(this)
                    val progress = broadcastViewModel.getProgress(identifier)
                    // resolveState combines the saved progress with the live player item, progress
                    // and state, so the episode that is currently playing can show live values.
                    state = resolveState(
                        this, progress, playerItem, playerProgress, playerState
                    )
                }
            }
        }.asLiveData()
    }

    /**
     * Pairs player state with the current item so the header can tell whether this broadcast is
     * the one playing; combine emits only after both sources have produced a value.
     */
    private val broadcastState: LiveData<Pair<PlayerState, PlayerItem?>> by lazy {
        combine(
            playerViewModel.playerStateLive.asFlow(),
            playerViewModel.currentPlayerItemLive.asFlow(),
        ) { state, item ->
            state to item
        }.asLiveData()
    }

    /**
     * Lazy on the fragment, so one adapter serves every view this fragment creates. Each callback
     * calls setEpisode before showing the sheet, so the sheet reads the clicked episode. Tracking
     * checks run before the action, so they see the state at the moment of the click.
     */
    private val broadcastItemsAdapter by lazy {
        EpisodeAdapter(
            onItemClicked = { episode ->
                episodeViewModel.setEpisode(episode)
                EpisodeInfoBottomSheet().apply { show(this@BroadcastDetailFragment.childFragmentManager, tag) }
                broadcastViewModel.trackFavoriteClick(episode)
            },
            onMoreClicked = { episode ->
                episodeViewModel.setEpisode(episode)
                EpisodeInfoBottomSheet().apply { show(this@BroadcastDetailFragment.childFragmentManager, tag) }
                broadcastViewModel.trackDownloadClick(episode)
            },
            onPlayPauseClicked = { episode ->
                if (playerViewModel.isItemPlaying(episode))
                    broadcastViewModel.trackRemoveClick(episode)
                else
                    broadcastViewModel.trackSubscribeClick(episode)
                playerViewModel.playItem(episode)
            },
            onQueueClicked = { episode ->
                if (!episode.isQueued)
                    broadcastViewModel.trackItemAddToQueueClick(episode)
                broadcastViewModel.addOrRemoveFromQueue(episode)
            },
            onDownloadClicked = { episode ->
                if (episode.downloadState.value == NotDownloaded) broadcastViewModel.trackQueueClick(
                    episode
                )
                broadcastViewModel.downloadOrDeleteItem(requireContext(), episode)
            }
        )
    }

    /**
     * setupObservers needs the adapter and listeners from initViews, so this order is required.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupObservers()
        setupNetworkListener()
    }

    override fun onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's
        // observer it was merged into on attach.
        activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusChangeListener)
        super.onDestroyView()
    }

    /**
     * Also used as the retry action from the offline overlay and the error dialog, so every step
     * here must be safe to run again.
     */
    private fun initViews() {
        setupToolbar()
        setupClickListeners()
        setupEpisodeList()
        broadcastViewModel.loadEpisode(broadcast)
    }

    private fun setupToolbar() {
        observeBottomNavMenu(binding.footerBinding.toolbar)
        setupToolbar(binding.footerBinding.toolbar, binding.footerBinding.toolbarBackground)
        with(binding.footerBinding.toolbar) {
            // Clearing first stops repeated initViews calls from adding the share item twice.
            menu.clear()
            inflateMenu(MenuIds.broadcastDetailMenu)
            setOnMenuItemClickListener { menuItem -> onMenuItemClick(menuItem) }
        }
        binding.footerBinding.subtitleText.text = getString(StringIds.toolbarTitle)
    }

    /**
     * Returns true only for share, so any other menu item is left for other handlers to consume.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.share -> {
                shareText(
                    broadcast.name ?: "",
                    url = broadcast.url
                )
                broadcastViewModel.trackNameClick()
                true
            }

            else -> false
        }
    }

    private fun setupClickListeners() {
        binding.headerBinding.mainCard.setOnClickListener { onPlayClick(it) }
        binding.headerBinding.contentFrame.setOnClickListener { onDownloadClick(it) }
        binding.headerBinding.actionButton.setOnClickListener { onQueueClick(it) }
        binding.headerBinding.overlayFrame.setOnClickListener { onInfoClick(it) }
    }

    /**
     * The tracking branch depends on the player state before playItem is called.
     */
    private fun onPlayClick(view: View) {
        if (playerViewModel.playerStateLive.value == PlayerState.PLAYING) {
            broadcastViewModel.trackPlayClick()
        } else {
            broadcastViewModel.trackDetailClick()
        }
        playerViewModel.playItem(broadcast)
    }

    private fun onDownloadClick(view: View) {
        // Tracking fires only when the broadcast was NotDownloaded before the call, meaning a
        // download is being started rather than deleted.
        if (broadcast.downloadState.value == NotDownloaded) {
            broadcastViewModel.trackTitleClick()
        }
        broadcastViewModel.downloadOrDeleteItem(requireContext(), broadcast)
    }

    private fun onQueueClick(view: View) {
        if (!broadcast.isQueued)
            broadcastViewModel.trackInfoClick()
        // The callbacks update both the header icon and broadcast.isQueued, so the next click
        // checks the new state.
        broadcastViewModel.addOrRemoveFromQueue(broadcast, onItemRemoved = {
            updateQueuedState(false)
        }, onItemAdded = {
            updateQueuedState(true)
        })
    }

    private fun onInfoClick(view: View) {
        episodeViewModel.setEpisode(broadcast)
        val episodeInfoBottomSheet = EpisodeInfoBottomSheet()
        episodeInfoBottomSheet.show(
            childFragmentManager, MoreOptionsFragment::class.java.simpleName
        )
    }

    /**
     * Any connectivity state except DISCONNECTED hides the overlay; retry reruns initViews.
     */
    private fun setupNetworkListener() {
        binding.contentBinding.setupErrorClickListeners(binding.root) {
            initViews()
        }
        broadcastViewModel.getConnectivity().observe(viewLifecycleOwner) { state ->
            binding.contentBinding.root.visibility =
                if (state == ConnectivityState.DISCONNECTED) View.VISIBLE else View.GONE
        }
    }

    private fun setupObservers() {
        // Fires on each episode emission and rebuilds the whole header from it.
        broadcastViewModel.getEpisode().observe(viewLifecycleOwner) { broadcast ->
            binding.headerBinding.thumbnailImage.loadImageUrl(url = broadcast.imageUrl ?: "")
            val programName = broadcast.name ?: ""
            binding.headerBinding.infoText.text = broadcast.title
            binding.headerBinding.metaText.text =
                DurationFormatter.formatDurationSeconds(broadcast.duration)
            // If the header text is blank once dashes are removed, for example "-" or "- -", only
            // the date is shown; otherwise the date and header text are joined with the combined
            // format.
            binding.headerBinding.titleView.text = if (broadcastViewModel.getHeaderText().replace("-", "")
                    .isBlank()
            ) broadcastViewModel.getDateText() else getString(
                StringIds.combinedFormat, broadcastViewModel.getDateText(), broadcastViewModel.getHeaderText()
            )
            val broadcasters = broadcast.coreBroadcasters
            // With no broadcasters only parentName is shown; otherwise broadcaster names are
            // joined with " / " after null names are dropped, so "A", null, "B" gives "A / B"
            // placed after parentName.
            val subtitleClub: String? = if (broadcasters.isNullOrEmpty()) {
                broadcast.parentName
            } else {
                getString(
                    StringIds.combinedFormat, broadcast.parentName, broadcasters.mapNotNull { it.name }
                        .joinToString(" / ")
                )
            }
            binding.headerBinding.durationText.text = subtitleClub
            // The text is first turned into plain text and its line breaks are then turned back
            // into HTML, so only line breaks carry over as markup.
            val descriptionText =
                (broadcast.description ?: getString(StringIds.noDescription)).htmlToPlainText().toHtmlLineBreaks()
            with(binding.headerBinding.descriptionText) {
                descriptionText.setHtmlText(this)
            }
            // Visibility follows the raw description, so a null or blank description hides the
            // view.
            binding.headerBinding.descriptionText.visibility =
                if (!broadcast.description.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.headerBinding.containerLayout.contentDescription =
                requireContext().buildBroadcastDescription(
                    programName,
                    broadcast.coreBroadcasters,
                    start = broadcast.from,
                    end = broadcast.until
                )
            // Each new episode value rebinds the header download collector and the queue icon.
            refreshDownloadState()
            updateQueuedState(broadcastViewModel.isItemQueued(broadcast))
            // The page view is tracked for the first view only, not when the view is recreated.
            viewControllerRecreationState.runIfNotRecreated {
                broadcastViewModel.trackPageView()
            }
        }
        // metaText is also written by the episode observer; whichever runs last decides between
        // "now playing" and the duration.
        broadcastState.observe(viewLifecycleOwner) { (playerState, currentItem) ->
            val isPlaying =
                playerState == PlayerState.PLAYING && currentItem?.identifier == broadcast.identifier
            with(binding.headerBinding) {
                this@with.metaText.text = if (isPlaying) {
                    this@BroadcastDetailFragment.getString(StringIds.nowPlaying)
                } else {
                    DurationFormatter.formatDurationSeconds(broadcast.duration)
                }
                val color = if (isPlaying)
                    root.context.getThemeColor(AttrRes.playingCardColor)
                else
                    root.context.getThemeColor(DrawableIds.defaultCardColor)
                this@with.mainCard.setCardBackgroundColor(color)
                animationView.visibility =
                    if (isPlaying) View.VISIBLE else View.GONE
                badgeFrame.visibility =
                    if (isPlaying) View.GONE else View.VISIBLE
            }
        }
        // Any loading emission, true or false, rebinds the download-state collector.
        broadcastViewModel.getIsLoading().observe(viewLifecycleOwner) {
            refreshDownloadState()
        }
        // Added once per created view; onDestroyView removes it, so recreating the view does not
        // pile up listeners.
        view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusChangeListener)
        // With an empty list the app bar stops scrolling and both the subtitle and the list are
        // hidden. The full list is resubmitted as static PagingData on every emission.
        broadcastItems.observe(viewLifecycleOwner) { items ->
            updateAppBarScrollFlags(items.isNotEmpty())
            binding.headerBinding.subtitleText.visibility =
                if (items.isNotEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            broadcastItemsAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(items))
        }
        // Errors are shown as a dialog only while connected; when disconnected the overlay from
        // setupNetworkListener covers the case.
        broadcastViewModel.getDataState().observe(viewLifecycleOwner, { dataState ->
            if (dataState == DataState.ERROR && broadcastViewModel.isConnected()) {
                Util.showErrorDialog(requireContext()) {
                    initViews()
                }
            }
        })
        // Only a true value triggers a refresh; false is ignored.
        broadcastViewModel.getShouldRefreshData().getState().asLiveData().observe(viewLifecycleOwner) {
            if (it) broadcastViewModel.refresh()
        }
    }

    /**
     * With items the collapsing toolbar scrolls away until collapsed; without items it stays
     * fixed, because there is nothing to scroll.
     */
    private fun updateAppBarScrollFlags(hasItems: Boolean) {
        val params =
            binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (hasItems) {
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        // The params are assigned back so the view applies the changed flags.
        binding.collapsingToolbar.layoutParams = params
    }

    /**
     * Only gaining focus matters; losing focus leaves the loading flag untouched.
     */
    private fun onWindowFocusChanged(focus: Boolean) {
        if (focus) broadcastViewModel.getIsLoading().value = true
    }

    private fun setupEpisodeList() {
        binding.recyclerView.adapter = broadcastItemsAdapter
        // The list is resubmitted on every player progress emission, so turning off item
        // animations shows changes without animating each update.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Replaces the broadcast's download flow with the view model's current one before collecting.
     * The job runs in the view lifecycle scope, so it also ends when the view is destroyed.
     */
    private fun refreshDownloadState() {
        broadcast.downloadState = broadcastViewModel.getDownloadState(broadcast)
        downloadStateJob?.cancel()
        downloadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            broadcast.downloadState.collect { state ->
                with(binding.headerBinding) {
                    when (state) {
                        is NotDownloaded -> {
                            primaryImage.visibility = View.GONE
                            secondaryImage.visibility = View.VISIBLE
                            secondaryImage.setImageResource(
                                DrawableResIds.downloadIcon
                            )
                            loadingIndicator.visibility = View.GONE
                        }

                        is Downloading -> {
                            primaryImage.visibility = View.GONE
                            secondaryImage.visibility = View.VISIBLE
                            secondaryImage.setImageResource(
                                DrawableResIds.downloadingIcon
                            )
                            // The Downloading state carries its progress, which drives the loading
                            // indicator while the download icon is shown.
                            loadingIndicator.progress = state.progress.toInt()
                            loadingIndicator.visibility = View.VISIBLE
                        }

                        is Downloaded -> {
                            // Downloaded is the only state that shows primaryImage and hides
                            // secondaryImage.
                            primaryImage.visibility = View.VISIBLE
                            secondaryImage.visibility = View.GONE
                            loadingIndicator.visibility = View.GONE
                        }

                        is DownloadError -> {
                            primaryImage.visibility = View.GONE
                            secondaryImage.visibility = View.VISIBLE
                            secondaryImage.setImageResource(
                                DrawableResIds.downloadIcon
                            )
                            loadingIndicator.visibility = View.GONE
                            // Besides resetting the icon to the download icon, the error is
                            // reported against the root view each time this state is collected.
                            showDownloadError(binding.root.context, binding.root, state)
                        }
                    }
                }
            }
        }
    }

    /**
     * Also writes isQueued to the broadcast so onQueueClick tracks and toggles using the state
     * shown on screen.
     */
    private fun updateQueuedState(isQueued: Boolean) {
        broadcast.isQueued = isQueued
        with(binding.headerBinding) {
            if (isQueued) {
                actionButton.contentDescription = root.context.getString(StringIds.removeFromQueue)
                actionButton.setIconResource(DrawableResIds.removeFromQueueIcon)
            } else {
                actionButton.contentDescription = root.context.getString(StringIds.addToQueue)
                actionButton.setIconResource(DrawableResIds.addToQueueIcon)
            }
        }
    }
}
