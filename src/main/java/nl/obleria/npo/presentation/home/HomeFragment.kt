/*
 * Builds the home screen: it attaches one adapter to each content section's RecyclerView and feeds
 * those adapters from HomeViewModel, EventBannerViewModel and PlayerViewModel LiveData. It also
 * switches sections, banners and the now-playing card on or off from load state, network state and
 * playback state. onViewCreated wires everything in a fixed order: views and observers first,
 * adapters after. The binding's release hook detaches the adapters and resets the home load state.
 * Network changes, swipe-to-refresh, the error dialog, the no-network retry and the
 * shouldRefreshData flag all end in refreshData. Tablet layouts cap most lists at four items and
 * use grids or fixed-width rows, while phones get spacing decorations.
 */
package nl.obleria.npo.presentation.home

import app.fullscreen.buildLiveBroadcastLabel
import app.list.adapters.ChannelAdapter as ThemeChannelsAdapter
import app.list.adapters.ClassicalConcertAdapter as ConcertsAdapter
import app.list.adapters.ClassicalPlaylistAdapter as PlaylistsAdapter
import app.list.adapters.EpisodeCardAdapter as EpisodesAdapter
import app.list.adapters.LatestBroadcastItemsAdapter
import app.list.adapters.EventBannerAdapter as EventBannersAdapter
import app.list.adapters.HeadlineAdapter as HeadlinesAdapter
import app.list.adapters.ItemWithStateAdapter as ContinueListeningAdapter
import app.list.adapters.NewsArticleAdapter as NewsArticlesAdapter
import app.list.adapters.PodcastAdapter as PodcastsAdapter
import app.list.adapters.ProgramAdapter as ProgramsAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import decorations.ItemSpacingDecoration
import app.extensions.isAccessibilityActive
import extensions.getBottomInset
import app.extensions.areAppNotificationsEnabled
import extensions.isTabletLayout
import app.extensions.loadImage
import app.format.DateFormats
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Headline
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.FeatureConfig
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.FragmentHomeBinding
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.eventbanner.EventBannerViewModel
import nl.obleria.npo.presentation.extension.fadeAnim
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.extension.slideAnim
import nl.obleria.npo.presentation.maintenancemessage.MaintenanceMessageViewModel
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment
import nl.obleria.npo.presentation.player.PlaybackMode
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

/**
 * Every view access goes through binding, so the members below only work between onViewCreated and
 * the binding's release. The adapters and the continue-listening LiveData are lazy fields that
 * outlive individual views.
 */
class HomeFragment : InjectableHomeFragment(R.layout.fragment_home) {

    // Adapters are detached when the view binding is released
    private val binding by viewBinding(FragmentHomeBinding::bind) { clearAdapters() }

    /**
     * Activity-scoped: these HomeViewModel, PlayerViewModel and EventBannerViewModel instances are
     * shared with other fragments of the host activity and survive recreation of this fragment's
     * view.
     */
    internal val homeViewModel: HomeViewModel by activityViewModels()
    internal val playerViewModel: PlayerViewModel by activityViewModels()
    private val eventBannerViewModel: EventBannerViewModel by activityViewModels()
    /**
     * Fragment-scoped: these three view models last as long as this fragment instance and are not
     * shared with other fragments.
     */
    internal val episodeViewModel: EpisodeViewModel by viewModels()
    internal val notificationViewModel: NotificationViewModel by viewModels()
    internal val maintenanceMessageViewModel: MaintenanceMessageViewModel by viewModels()

    /**
     * Created on first access in setupNotificationPermissions. As a fragment-level lazy value, the
     * same source is reused when the view is recreated, and the notification-enabled flag it was
     * built with keeps the value read at that first access.
     */
    private val shouldAskForNotificationPermission by lazy {
        PermissionStateSource(this)(context?.areAppNotificationsEnabled() == true)
    }
    /**
     * Set in onPause and never reset, so from the first pause on, every onResume reloads the
     * now-playing item. On the first resume after creation, that load comes from
     * observeNetworkState once the connection is reported online.
     */
    private var wasPaused = false

    /**
     * Merges home load state, the continue-listening list, player progress and the current player
     * item. combine emits only after each of the four flows has produced a value, then again
     * whenever any of them changes, and continueListeningItems builds the list from the latest
     * four values. A null continue-listening list is passed on as empty.
     */
    private val continueListeningItems by lazy {
        combine(
            homeViewModel.stateLiveData.asFlow(),
            homeViewModel.continueListeningLiveData.asFlow(),
            playerViewModel.playerProgressLive.asFlow(),
            playerViewModel.currentPlayerItemLive.asFlow()
        ) { dataState, recentPlaybacks, recentEpisodes, recentPodcasts ->
            continueListeningItems(dataState, recentPlaybacks.orEmpty(), recentEpisodes, recentPodcasts)
        }.asLiveData()
    }

    /**
     * Adapters are lazy fragment-level fields, so one instance per section survives view
     * recreation. setAdapters attaches them to each new view and clearAdapters detaches them. Each
     * click listener receives this fragment so it can call back into it.
     */
    private val programsAdapter by lazy { ProgramsAdapter(ProgramClickListener(this)) }
    private val podcastsAdapter by lazy { PodcastsAdapter(PodcastClickListener(this)) }
    private val suggestedEpisodesAdapter by lazy {
        EpisodesAdapter(SuggestedEpisodeClickLambda(this), ShowEpisodeInfoLambda(this))
    }
    private val suggestedPodcastsAdapter by lazy { PodcastsAdapter(SuggestedPodcastClickLambda(this)) }
    private val newEpisodesAdapter by lazy {
        EpisodesAdapter(NewEpisodeClickListener(this), NewEpisodeInfoListener(this))
    }
    private val continueListeningAdapter by lazy {
        ContinueListeningAdapter(ContinueListeningClickListener(this), ContinueListeningInfoListener(this))
    }
    private val newsArticlesAdapter by lazy { NewsArticlesAdapter(NewsArticleClickListener(this)) }
    internal val headlinesAdapter by lazy { HeadlinesAdapter(HeadlineClickListener(this)) }
    private val concertsAdapter by lazy { ConcertsAdapter(ConcertClickListener(this)) }
    private val playlistsAdapter by lazy { PlaylistsAdapter(PlaylistClickListener(this)) }
    private val eventBannersAdapter by lazy { EventBannersAdapter(EventBannerClickListener(this)) }
    private val latestBroadcastItemsAdapter by lazy {
        LatestBroadcastItemsAdapter(LatestBroadcastItemClickListener(this), LatestBroadcastInfoListener(this))
    }
    private val themeChannelsAdapter by lazy { ThemeChannelsAdapter(ThemeChannelClickLambda(this)) }

    /**
     * Rebuilt from the binding on every access, so it only works while a view exists. rcvCl and
     * rcvEventBanners are not in this list, so they keep nested scrolling on tablets; clearAdapters
     * detaches them too.
     */
    private val recyclerViews
        get() = binding.let {
            with(it.content) {
                listOf(
                    headlinesSection.rcvHl,
                    latestBroadcastsSection.rcvLbi,
                    newsSection.rcvNa,
                    suggestedPodcastsSection.rcvSp,
                    suggestedEpisodesSection.rcvSe,
                    newEpisodesSection.rcvNe,
                    programsSection.rcvPr,
                    podcastsSection.rcvPo,
                    playlistsSection.rcvCp,
                    concertsSection.rcvCc,
                    themeChannelsSection.rcvTc
                )
            }
        }

    /**
     * Cancels the view model's current job on every pause and records the pause, so onResume knows
     * to reload now-playing data.
     */
    override fun onPause() {
        super.onPause()

        wasPaused = true
        homeViewModel.cancelJob()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when online and after a real pause. Context is null once the fragment is
        // detached, and then nothing loads.
        if (homeViewModel.connected && wasPaused) {
            context?.let { homeViewModel.loadNowPlayingItemHome(it) }
        }
    }

    /**
     * Order matters: setupViews assigns the tablet grid that the continue-listening observer later
     * casts to. LiveData delivers values only once the view lifecycle reaches STARTED, so the
     * adapters attached by setAdapters are in place before the first list arrives, even though
     * observers are registered first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotificationPermissions()
        setupInAppReview()
        setupViews()
        setupToolbar()

        updateSectionVisibility()

        // Concert and playlist observers and their See-all buttons are wired only when
        // featureEEnabled. Otherwise those adapters stay empty, and the state observer keeps both
        // sections hidden through the same flag.
        if (homeViewModel.featureEEnabled) {
            observeConcertsAndPlaylists()
        }

        // Event banners are requested on every view creation, whatever the network state;
        // refreshData requests them again later.
        eventBannerViewModel.loadEventBanners()
        setupObservers()
        setAdapters()

        // The first online emission from this observer calls refreshData if no load has succeeded
        // yet.
        observeNetworkState()
        setupMaintenanceMessage()
        setupSectionClicks()
        setupTracking()
    }

    /**
     * Returns false when detached from a context, so the phone path is taken by default.
     */
    private fun isTablet(): Boolean = context?.isTabletLayout() ?: false

    /**
     * The quick-action views are nullable binding fields, which view binding generates for views
     * missing from some layout variants. Every access is therefore null-safe, and a missing button
     * counts as not visible.
     */
    private fun updateSectionVisibility() {
        binding.let { layout ->
            layout.resumeButton?.visibility = when (FeatureConfig.showsTitlePrefix()) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            layout.quickPlayButton?.let { itemView ->
                itemView.visibility = when {
                    FeatureConfig.run {
                        listOf(hidesQuickPlay(), isCompactHome(), hidesLivePlayback()).none { it }
                    } -> View.VISIBLE
                    else -> View.GONE
                }
            }
            layout.liveStationsButton?.let { itemView ->
                itemView.visibility = when {
                    // Live stations shows only when neither showsTitlePrefix nor isCompactHome is
                    // true. With showsTitlePrefix true, the resume button shows and this one does
                    // not.
                    FeatureConfig.run { listOf(showsTitlePrefix(), isCompactHome()).none { it } } -> View.VISIBLE
                    else -> View.GONE
                }
            }
            // Computed after the three buttons, so it reads their final visibility. The container
            // shows if at least one button is visible, and hides when all three are gone or absent
            // from the layout.
            layout.quickActions?.visibility = when {
                listOf(
                    layout.resumeButton?.visibility == View.VISIBLE,
                    layout.quickPlayButton?.visibility == View.VISIBLE,
                    layout.liveStationsButton?.visibility == View.VISIBLE
                ).any { it } -> View.VISIBLE

                else -> View.GONE
            }

            // Quick play starts the quick station and opens the player sheet. Resume resumes the
            // last played item. Live stations navigates to the live screen.
            layout.quickPlayButton?.setOnClickListener { onSeeAllEpisodesClicked() }
            layout.resumeButton?.setOnClickListener { onSeeAllPodcastsClicked() }
            layout.liveStationsButton?.setOnClickListener { onListenLiveClicked() }
        }
    }

    /**
     * Called after every headlines emission, so a fresh layout manager replaces the old one each
     * time: a two-column grid on tablets, HeadlinesLayoutManager otherwise.
     */
    private fun setHeadlinesLayout() {
        val context = binding.root.context

        binding.let { layout ->
            layout.content.headlinesSection.rcvHl.layoutManager =
                when {
                    isTablet() -> GridLayoutManager(context, 2)
                    else -> HeadlinesLayoutManager(context, this@HomeFragment)
                }
        }
    }

    private fun observeConcertsAndPlaylists() {
        // Tablets show at most four playlists or concerts, and configureRowLayout then sizes each
        // item to a quarter of the row. Phones get the full list and keep their current layout
        // manager.
        homeViewModel.classicalPlaylistsLiveData.distinctUntilChanged().observe(viewLifecycleOwner) { radioLivePlaylists ->
            val items =
                if (isTablet()) radioLivePlaylists.take(4) else radioLivePlaylists

            playlistsAdapter.submitList(items)
            binding.content.playlistsSection.rcvCp.configureRowLayout(items.size)
        }

        homeViewModel.classicalConcertsLiveData.distinctUntilChanged().observe(viewLifecycleOwner) { radioLiveConcerts ->
            val items =
                if (isTablet()) radioLiveConcerts.take(4) else radioLiveConcerts
            concertsAdapter.submitList(items)
            binding.content.concertsSection.rcvCc.configureRowLayout(items.size)
        }

        binding.content.playlistsSection.seeAllButton.setOnClickListener {
            val directions =
                HomeFragmentDirections.actionHomeToPlaylists()
            findNavController().navigateSafely(directions)
            homeViewModel.trackQuaternaryAction()
        }

        binding.content.concertsSection.seeAllButton.setOnClickListener {
            // Uses a fade when the nav controller is already at concertsFragment and a slide
            // otherwise.
            val showResults = isCurrentDestination(R.id.concertsFragment)
            val directions = HomeFragmentDirections.actionHomeToConcerts()
            val navOptions = when (showResults) {
                true -> fadeAnim
                else -> slideAnim
            }
            findNavController().navigateSafely(directions, navOptions = navOptions)
            homeViewModel.trackSecondaryAction()
        }
    }

    private fun setupObservers() {
        // While a maintenance message is visible, the content container's bottom margin drops to
        // zero; otherwise it reserves the bottom inset. The offline banner always sits above the
        // inset plus margin_default. Example: an inset of 48 px and margin_default of 16 px give
        // the banner a 64 px bottom margin.
        maintenanceMessageViewModel.getMessageVisible().distinctUntilChanged()
            .observe(viewLifecycleOwner) { hasMaintenanceMessage ->
                val context = binding.root.context
                val bottomInset = context.getBottomInset()
                val bottomMargin =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.margin_default)
                binding.contentContainer?.setMargins(
                    bottom =
                        when {
                            hasMaintenanceMessage -> 0f
                            else -> bottomInset
                        }
                )
                binding.offlineBanner.root.setMargins(bottom = bottomInset + bottomMargin)
            }

        // Each banner emission replaces the layout manager to fit the new count, and hides the
        // banner list entirely when it is empty.
        eventBannerViewModel.eventBanners.distinctUntilChanged().observe(viewLifecycleOwner) { eventBanners ->
            eventBannersAdapter.submitList(eventBanners)
            configureEventBannersLayout(eventBanners.size)

            binding.rcvEventBanners.visibility = when {
                eventBanners.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }

        homeViewModel.headlines.distinctUntilChanged().observe(viewLifecycleOwner) { headlines ->
            headlinesAdapter.submitList(headlines)
            setHeadlinesLayout()
        }

        // Tablets cap latest broadcasts at four, shown in the two-column grid set in setupViews.
        homeViewModel.latestBroadcastItems.distinctUntilChanged().observe(viewLifecycleOwner) { broadcasts ->
            val itemsToShow = if (isTablet()) broadcasts.take(4) else broadcasts
            latestBroadcastItemsAdapter.submitList(itemsToShow)
        }

        // Theme channels are neither capped nor passed through distinctUntilChanged, so every
        // emission is submitted again.
        homeViewModel.themeChannelsLiveData.observe(viewLifecycleOwner) {
            themeChannelsAdapter.submitList(it)
        }

        // News is capped at four on tablets and keeps the grid or spacing decoration chosen in
        // setupViews.
        homeViewModel.newsArticles.distinctUntilChanged().observe(viewLifecycleOwner) { articles ->
            newsArticlesAdapter.submitList(if (isTablet()) articles.take(4) else articles)
        }

        // The section is hidden when the merged list is empty. Tablets show at most four items.
        continueListeningItems.distinctUntilChanged().observe(viewLifecycleOwner) { continueListeningItems ->
            binding.content.continueListeningSection.root
                .visibility = when (continueListeningItems.isNotEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            val itemsToShow =
                if (isTablet()) continueListeningItems.take(4) else continueListeningItems
            continueListeningAdapter.submitList(itemsToShow)

            // The cast needs rcvCl to already hold a GridLayoutManager; setupViews assigns one on
            // tablets. Span rules: 0 or 1 item gives one column, 2 items give two columns, and
            // more than 2 on a phone give two columns plus an ItemSpacingDecoration.
            binding.content.continueListeningSection.rcvCl.apply {
                removeItemDecoration(ItemSpacingDecoration())
                (layoutManager as GridLayoutManager).run {
                    when {
                        itemsToShow.size < 2 -> spanCount = 1
                        else -> {
                            spanCount = 2

                            if (itemsToShow.size > 2 && !isTablet()) {
                                addItemDecoration(ItemSpacingDecoration())
                            }
                        }
                    }
                }
            }
        }

        // configureRowLayout receives the capped size. Example: three podcasts on a tablet lead to
        // a row layout that divides margin_default by 3 for per-item spacing.
        homeViewModel.suggestedPodcasts.distinctUntilChanged().observe(viewLifecycleOwner) { podcasts ->
            val podcastItems = if (isTablet()) podcasts.take(4) else podcasts
            suggestedPodcastsAdapter.submitList(podcastItems)
            binding.content.suggestedPodcastsSection.rcvSp.configureRowLayout(podcastItems.size)
        }

        homeViewModel.suggestedEpisodes.distinctUntilChanged().observe(viewLifecycleOwner) { suggestedEpisodes ->
            suggestedEpisodesAdapter.submitList(if (isTablet()) suggestedEpisodes.take(4) else suggestedEpisodes)
        }

        // The list comes from newEpisodes and is capped at four on tablets inside the two-column
        // grid.
        homeViewModel.newEpisodes.distinctUntilChanged().observe(viewLifecycleOwner) { podcastEpisodes ->
            newEpisodesAdapter.submitList(
                if (isTablet()) podcastEpisodes.take(4) else podcastEpisodes
            )
        }

        homeViewModel.programs.distinctUntilChanged().observe(viewLifecycleOwner) { programs ->
            val programItems = if (isTablet()) programs.take(4) else programs
            programsAdapter.submitList(programItems)
            binding.content.programsSection.rcvPr.configureRowLayout(programItems.size)
        }

        homeViewModel.podcasts.distinctUntilChanged().observe(viewLifecycleOwner) { podcasts ->
            val page = if (isTablet()) podcasts.take(4) else podcasts
            podcastsAdapter.submitList(page)
            binding.content.podcastsSection.rcvPo.configureRowLayout(page.size)
        }

        // Not passed through distinctUntilChanged, so each now-playing emission rebinds the image
        // and texts.
        homeViewModel.nowPlayingLiveData.observe(viewLifecycleOwner) {
            bindNowPlaying(it)
        }

        // Program and player state feed the same content description. Each observer reads the
        // other's latest value, so a change in either one rebuilds the label.
        homeViewModel.nowPlayingProgramLiveData.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateContentDescription(it, playerViewModel.playerUiState.value)
        }

        // Section visibility is recomputed only when load state changes, using the current values
        // of the list LiveData. A list that arrives without a state change therefore does not
        // alter its section's visibility. Each section needs a non-empty list, a state other than
        // LOADING, and its own feature flag. Theme channels check hasThemeChannels instead of a
        // list.
        homeViewModel.stateLiveData.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            val isLoading = state == DataState.LOADING
            val model = homeViewModel

            with(binding) {
                loader.visibility = if (isLoading) View.VISIBLE else View.GONE

                with(content) {
                    headlinesSection.root.visibility =
                        if (!model.headlines.value.isNullOrEmpty() && !isLoading && model.anyFeatureEnabled) View.VISIBLE else View.GONE
                    latestBroadcastsSection.root.visibility =
                        if (!model.latestBroadcastItems.value.isNullOrEmpty() && !isLoading && model.featureCEnabled) View.VISIBLE else View.GONE
                    newsSection.root.visibility =
                        if (!model.newsArticles.value.isNullOrEmpty() && !isLoading && model.anyLayoutEnabled) View.VISIBLE else View.GONE
                    themeChannelsSection.root.visibility =
                        if (model.hasThemeChannels && !isLoading && model.featureBEnabled) View.VISIBLE else View.GONE
                    suggestedPodcastsSection.root.visibility =
                        if (!model.suggestedPodcasts.value.isNullOrEmpty() && !isLoading && model.anyPromoEnabled) View.VISIBLE else View.GONE
                    suggestedEpisodesSection.root.visibility =
                        if (!model.suggestedEpisodes.value.isNullOrEmpty() && !isLoading && model.anyPromoEnabled) View.VISIBLE else View.GONE
                    newEpisodesSection.root.visibility =
                        if (!model.newEpisodes.value.isNullOrEmpty() && !isLoading && model.anyBannerEnabled) View.VISIBLE else View.GONE
                    programsSection.root.visibility =
                        if (!model.programs.value.isNullOrEmpty() && !isLoading && model.anyStyleEnabled) View.VISIBLE else View.GONE
                    podcastsSection.root.visibility =
                        if (!model.podcasts.value.isNullOrEmpty() && !isLoading && model.anyTileEnabled) View.VISIBLE else View.GONE
                    playlistsSection.root.visibility =
                        if (!model.classicalPlaylistsLiveData.value.isNullOrEmpty() && !isLoading && model.featureEEnabled) View.VISIBLE else View.GONE
                    concertsSection.root.visibility =
                        if (!model.classicalConcertsLiveData.value.isNullOrEmpty() && !isLoading && model.featureEEnabled) View.VISIBLE else View.GONE
                }
            }

            // Errors raise a dialog only while connected; when offline, the network observer shows
            // the offline view or banner instead. The dialog's action calls refreshData.
            if (state == DataState.ERROR && homeViewModel.connected) {
                Util.showErrorDialog(requireContext()) { refreshData() }
            }
        }

        // When the shared flag turns true, data is refreshed and the flag is set back to false, so
        // another refresh needs a new true value. distinctUntilChanged stops a repeated true from
        // refreshing twice.
        homeViewModel.shouldRefreshData.getState().asLiveData().distinctUntilChanged()
            .observe(viewLifecycleOwner) { isFlushNeeded ->
                if (isFlushNeeded) {
                    refreshData()
                    homeViewModel.updateShouldRefreshData.setFlag(false)
                }
            }

        // Player state also drives the now-playing controls, the live icon tint and the card's
        // click action.
        playerViewModel.playerUiState.observe(viewLifecycleOwner) { uiState ->
            updateContentDescription(homeViewModel.nowPlayingProgramLiveData.value, uiState)
            updatePlayerStateUi(uiState)
        }
    }

    /**
     * Without a program, nothing changes. The label is built from the program name (empty if
     * null), its broadcasters and presenters, a playing flag and a live flag. The playing flag is
     * true for any non-null state except NotPlaying. The live flag comes from isLive and is false
     * when the state is null. Nothing is set when the layout has no now-playing card or the
     * fragment has no context.
     */
    private fun updateContentDescription(
        program: Program?,
        playerUiState: PlaybackMode?
    ) {
        program ?: return
        binding.nowPlaying?.root?.also { view ->
            view.contentDescription = context?.let {
                it.buildLiveBroadcastLabel(
                    program.name.orEmpty(),
                    program.coreBroadcasters,
                    program.radioPresenters,
                    playerUiState.let { it != null && it != PlaybackMode.NotPlaying },
                    playerUiState?.isLive() ?: false
                )
            }
        }
    }

    /**
     * On tablets with at least one item, installs a horizontal LinearLayoutManager that sets item
     * widths whenever RecyclerView checks a child's layout params; returning true keeps that same
     * params object. The itemCount check also prevents a division by zero. Phones, and empty lists
     * on tablets, keep the current layout manager.
     */
    private fun RecyclerView.configureRowLayout(itemCount: Int) {
        when {
            isTablet() && itemCount != 0 -> {
                layoutManager = object : LinearLayoutManager(binding.root.context, HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // Example: a 1000 px wide RecyclerView, margin_default of 16 px and 4
                        // items give spacingPerItem = 16 / 4 = 4 and a width of 250 − 16 − 4 = 230
                        // px. Integer division means 3 items give a spacingPerItem of 5, not 5.33.
                        val spacingPerItem =
                            this@HomeFragment.resources.getDimensionPixelSize(R.dimen.margin_default) / itemCount
                        lp.width = (width * 0.25).toInt() -
                            this@HomeFragment.resources.getDimensionPixelSize(R.dimen.margin_default) - spacingPerItem
                        return true
                    }
                }
            }
        }
    }

    /**
     * Tablets with two or more banners use a grid: two columns for exactly two banners, three
     * columns for more. A single banner on a tablet, and every count on phones, use a horizontal
     * row instead.
     */
    private fun configureEventBannersLayout(itemCount: Int) {
        when {
            isTablet() && itemCount > 1 -> {
                binding.rcvEventBanners.layoutManager = when (itemCount) {
                    2 -> GridLayoutManager(context, 2)
                    else -> GridLayoutManager(context, 3)
                }
            }

            else -> {
                binding.rcvEventBanners.apply {
                    layoutManager =
                        object : LinearLayoutManager(binding.root.context, HORIZONTAL, false) {

                            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                                // Widths per count: 0 or 1 banner fills the row, 2 banners take
                                // half each, and 3 or more take 75%, so the row scrolls. Example
                                // on a 1080 px row: 1080, 540 or 810 px.
                                when (itemCount) {
                                    0, 1 -> {
                                        lp.width = width
                                    }

                                    2 -> {
                                        lp.width = width / 2
                                    }

                                    else -> {
                                        lp.width = (width * 0.75).toInt()
                                    }
                                }
                                // Height always wraps content, whatever the width rule.
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                return true
                            }
                        }
                }
            }
        }
    }

    /**
     * Each See-all button navigates, then records one tracking event. The suggested-podcasts and
     * podcasts buttons both go to the same podcasts destination, with a slide animation and the
     * same tracking call.
     */
    private fun setupSectionClicks() {
        val navController = findNavController()

        with(binding) {
            content.newsSection.seeAllButton.setOnClickListener {
                val directions = HomeFragmentDirections.actionHomeToNews()
                navController.navigateSafely(directions)
                homeViewModel.trackTertiaryAction()
            }

            content.latestBroadcastsSection.seeAllButton.setOnClickListener {
                val directions = HomeFragmentDirections.actionHomeToLatestBroadcasts()
                navController.navigateSafely(directions)
                homeViewModel.trackPrimaryAction()
            }

            content.programsSection.seeAllButton.setOnClickListener {
                val directions = HomeFragmentDirections.actionHomeToPrograms()
                navController.navigateSafely(directions)
                homeViewModel.trackSenaryAction()
            }

            content.suggestedPodcastsSection.seeAllButton.setOnClickListener {
                val directions = HomeFragmentDirections.actionHomeToPodcasts()
                navController.navigateSafely(
                    directions = directions, navOptions = slideAnim
                )
                homeViewModel.trackQuinaryAction()
            }

            content.podcastsSection.seeAllButton.setOnClickListener {
                val directions = HomeFragmentDirections.actionHomeToPodcasts()
                navController.navigateSafely(
                    directions = directions, navOptions = slideAnim
                )
                homeViewModel.trackQuinaryAction()
            }
        }
    }

    /**
     * The page-load event reports whether accessibility is active. Whether it fires for this view
     * creation is decided by runIfNotRecreated.
     */
    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            homeViewModel.trackPageLoadState(binding.root.context.isAccessibilityActive)
        }
    }

    /**
     * Attaches the lazily created adapters to the current view's lists, including the event banner
     * and continue-listening lists that recyclerViews leaves out. clearAdapters undoes this when
     * the binding is released.
     */
    private fun setAdapters() {
        binding.rcvEventBanners.adapter = eventBannersAdapter
        binding.content.let {
            it.headlinesSection.rcvHl.adapter = headlinesAdapter
            it.latestBroadcastsSection.rcvLbi.adapter = latestBroadcastItemsAdapter
            it.newsSection.rcvNa.adapter = newsArticlesAdapter
            it.themeChannelsSection.rcvTc.adapter = themeChannelsAdapter
            it.continueListeningSection.rcvCl.adapter = continueListeningAdapter
            it.suggestedPodcastsSection.rcvSp.adapter = suggestedPodcastsAdapter
            it.suggestedEpisodesSection.rcvSe.adapter = suggestedEpisodesAdapter
            it.programsSection.rcvPr.adapter = programsAdapter
            it.podcastsSection.rcvPo.adapter = podcastsAdapter
            it.playlistsSection.rcvCp.adapter = playlistsAdapter
            it.concertsSection.rcvCc.adapter = concertsAdapter
            it.newEpisodesSection.rcvNe.adapter = newEpisodesAdapter
        }
    }

    /**
     * Runs once per created view, so the decorations and layout managers set here apply to fresh
     * RecyclerViews and do not pile up across view recreations.
     */
    private fun setupViews() {
        with(binding) {
            headerImage?.scaleType = ImageView.ScaleType.MATRIX

            val isTabletLayout = isTablet()

            when {
                isTabletLayout -> {
                    // recyclerViews is rebuilt on each access, so each loop reads a new list from
                    // the binding. Tablets turn off nested scrolling and overscroll on all eleven
                    // listed lists.
                    recyclerViews.forEach { rv -> rv.isNestedScrollingEnabled = false }
                    recyclerViews.forEach { rv ->
                        rv.overScrollMode = View.OVER_SCROLL_NEVER
                    }

                    with(binding) {
                        // Tablet grids use two columns. Headlines and the row sections get their
                        // layout managers later from their observers, while the grid set here for
                        // rcvCl is what the continue-listening observer casts to.
                        content.continueListeningSection.rcvCl.layoutManager = GridLayoutManager(context, 2)
                        content.latestBroadcastsSection.rcvLbi.layoutManager = GridLayoutManager(context, 2)
                        content.newsSection.rcvNa.layoutManager = GridLayoutManager(context, 2)
                        content.suggestedEpisodesSection.rcvSe.layoutManager = GridLayoutManager(context, 2)
                        content.newEpisodesSection.rcvNe.layoutManager = GridLayoutManager(context, 2)
                    }
                }

                else -> {
                    with(binding) {
                        // Phones keep whatever layout managers these lists already have and only
                        // gain spacing decorations.
                        content.latestBroadcastsSection.rcvLbi.addItemDecoration(ItemSpacingDecoration())
                        content.newsSection.rcvNa.addItemDecoration(ItemSpacingDecoration())
                        content.suggestedEpisodesSection.rcvSe.addItemDecoration(ItemSpacingDecoration())
                        content.newEpisodesSection.rcvNe.addItemDecoration(ItemSpacingDecoration())
                    }
                }
            }

            // Title prefixes follow showsTitlePrefix for the ten listed sections and, through a
            // separate assignment, for playlists; the theme channels section is not touched.
            listOf(
                content.headlinesSection.titlePrefix,
                content.continueListeningSection.titlePrefix,
                content.latestBroadcastsSection.titlePrefix,
                content.newsSection.titlePrefix,
                content.newEpisodesSection.titlePrefix,
                content.suggestedPodcastsSection.titlePrefix,
                content.suggestedEpisodesSection.titlePrefix,
                content.programsSection.titlePrefix,
                content.podcastsSection.titlePrefix,
                content.concertsSection.titlePrefix
            ).forEach {
                it.visibility =
                    if (FeatureConfig.showsTitlePrefix()) View.VISIBLE else View.GONE
            }
            content.playlistsSection.titlePrefix.visibility =
                if (FeatureConfig.showsTitlePrefix()) View.VISIBLE else View.GONE

            nowPlaying?.listenLiveButton?.setOnClickListener {
                pauseOrPlayDefault()
            }

            nowPlaying?.openPlayerButton?.setOnClickListener { showPlayerControlSheet() }
            // Jump to live acts on the player only when it is not stopped, then opens the sheet.
            // When stopped, it starts the default station instead.
            nowPlaying?.jumpToLiveButton?.setOnClickListener {
                if (!playerViewModel.isStopped()) {
                    playerViewModel.jumpToLive()
                    showPlayerControlSheet()
                } else {
                    pauseOrPlayDefault()
                }
            }
            // The refresh indicator ends at 200 px with scaling on. The listener sets isRefreshing
            // to true, calls refreshData and sets it back to false within the same call.
            swipeRefresh?.setProgressViewEndTarget(true, 200)
            swipeRefresh?.setOnRefreshListener {
                swipeRefresh?.isRefreshing = true
                refreshData()
                swipeRefresh?.isRefreshing = false
            }
        }
    }

    /**
     * Phones hide the toolbar and show the logo; tablets show the toolbar with its title and hide
     * the logo. observeNetworkState overrides the toolbar visibility again on each connectivity
     * change.
     */
    private fun setupToolbar() {
        with(binding) {
            toolbarLayout.root.visibility = if (isTablet()) View.VISIBLE else View.GONE

            toolbarLayout.title.setText(R.string.home_title)

            toolbarLayout.title.visibility =
                when {
                    isTablet() -> View.VISIBLE
                    else -> View.GONE
                }

            toolbarLayout.logoImageView.visibility =
                when {
                    isTablet() -> View.GONE
                    else -> View.VISIBLE
                }

            // Resolves to the two-argument setupToolbar overload, not this no-argument method.
            setupToolbar(toolbarLayout.toolbar, toolbarLayout.toolbarBackground)

            // The no-network view's retry path calls refreshData, with the root view passed along.
            noNetworkView.setupErrorClickListeners(root) { refreshData() }
        }
    }

    /**
     * The maintenance view is nullable and absent in some layouts; when it is missing, the message
     * is ignored. A null message hides the view; otherwise the view is shown and its content set
     * to MaintenanceMessageItem for that message.
     */
    private fun setupMaintenanceMessage() {
        maintenanceMessageViewModel.getMaintenanceMessage().distinctUntilChanged()
            .observe(viewLifecycleOwner) { maintenanceMessage ->
                val maintenanceMessageView =
                    binding.maintenanceMessageView ?: return@observe

                maintenanceMessageView.apply {
                    maintenanceMessage ?: run {
                        visibility =
                            View.GONE
                        return@observe
                    }

                    visibility =
                        View.VISIBLE

                    setContent {
                        MaintenanceMessageItem(maintenanceMessage, this@HomeFragment, maintenanceMessageView)
                    }
                }
            }
    }

    /**
     * The review sheet is shown only once the lifecycle is at least RESUMED, so it never starts
     * while the fragment is in the background. The coroutine is cancelled with the fragment's
     * lifecycle.
     */
    private fun setupInAppReview() {
        lifecycleScope.launch {
            // fetchConfig suspends inside lifecycleScope. A false result resets the stored review
            // request instead of asking.
            val shouldAskForReview = homeViewModel.shouldAskForInAppReview.fetchConfig()

            when {
                shouldAskForReview -> launchWithStateAtLeast(Lifecycle.State.RESUMED, this@HomeFragment)

                else -> {
                    homeViewModel.updateInAppReviewRequest.reset()
                }
            }
        }
    }

    /**
     * Dispatches on the headline content's typename. Missing content, a missing typename, or any
     * typename not matched below does nothing.
     */
    internal fun navigateToHeadlineTarget(headline: Headline) {
        val navController = findNavController()

        val target = headline.headlineContent?.typename ?: return

        when (target) {
            "cms_app_headline_article" -> {
                Logger.debug(headline.headlineContent.toString())

                // Articles with a url open in BrowserActivity under the headline title. Articles
                // without one open the in-app article screen by content id, with null as the first
                // argument.
                val anyDeeplink =
                    headline.headlineContent?.url != null
                when {
                    anyDeeplink -> {
                        headline.headlineContent?.url?.let { url ->
                            BrowserActivity.open(requireContext(), headline.title, url)
                        }
                    }

                    else -> {
                        val directions =
                            NavGraphDirections.actionGlobalArticle(null, headline.headlineContent?.id)

                        navController.navigateSafely(directions = directions)
                    }
                }
            }

            "cms_app_headline_news_overview" -> {
                val directions =
                    NavGraphDirections.actionGlobalNews()

                navController.navigateSafely(directions)
            }

            "cms_app_headline_programme" -> {
                val directions =
                    NavGraphDirections.actionGlobalProgram(null, headline.headlineContent?.id)

                navController.navigateSafely(directions)
            }

            "cms_app_headline_guide" -> {
                val directions =
                    NavGraphDirections.actionGlobalGuide()

                navController.navigateSafely(directions)
            }

            "cms_app_headline_podcast_overview" -> {
                val directions =
                    NavGraphDirections.actionGlobalPodcasts()
                navController.navigateSafely(directions)
            }

            "cms_app_headline_podcast_feed" -> {
                val directions =
                    NavGraphDirections.actionGlobalPodcast(null, headline.headlineContent?.id)

                navController.navigateSafely(directions)
            }

            "cms_app_headline_custom_url" -> {
                // Custom-url headlines without a url return without any action.
                val url = headline.headlineContent?.url ?: return
                Logger.info("Found url to open: $url")

                BrowserActivity.open(requireActivity(), headline.title, url)
            }

            "cms_app_headline_app_de_studio" -> navController.navigate(
                NavGraphDirections.actionGlobalStudio()
            )
        }
    }

    /**
     * Reads binding, so it relies on the view still being reachable when the release hook runs. It
     * detaches recyclerViews plus the two lists left out of it from their long-lived adapters. It
     * then cancels the running job and resets load state to INITIAL, so the next view's state
     * observer starts from INITIAL.
     */
    private fun clearAdapters() {
        (recyclerViews + binding.rcvEventBanners + binding.content.continueListeningSection.rcvCl)
            .forEach { recyclerView -> recyclerView.adapter = null }

        homeViewModel.cancelJob()
        homeViewModel.stateLiveData.value = DataState.INITIAL
    }

    /**
     * The single refresh entry point for swipe-to-refresh, the error dialog, the no-network retry,
     * the network observer and the shouldRefreshData flag. It reloads the maintenance message, the
     * event banners and the home content.
     */
    private fun refreshData() {
        maintenanceMessageViewModel.loadMaintenanceMessage()
        eventBannerViewModel.loadEventBanners()
        homeViewModel.fetchHomeContent()
    }

    /**
     * Navigates to the live screen with a fade when already on liveFragment and a slide otherwise,
     * then records trackChartOpened.
     */
    private fun onListenLiveClicked() {
        val showFmBanner = isCurrentDestination(R.id.liveFragment)
        findNavController().navigateSafely(
            HomeFragmentDirections.actionHomeToLive(),
            navOptions = if (showFmBanner) fadeAnim else slideAnim
        )

        homeViewModel.trackChartOpened()
    }

    /**
     * Wired to the resume button: resumes the last played item on the shared player and records
     * trackPodcastsOpened. No navigation or sheet follows.
     */
    private fun onSeeAllPodcastsClicked() {
        playerViewModel.resumeLastPlayed()
        homeViewModel.trackPodcastsOpened()
    }

    /**
     * Wired to quick play: starts the quick station, opens the player sheet and records
     * trackAllOpened.
     */
    private fun onSeeAllEpisodesClicked() {
        playerViewModel.playQuickStation()
        showPlayerControlSheet()
        homeViewModel.trackAllOpened()
    }

    /**
     * Starts the default station whatever the current playback, opens the sheet and records
     * trackNewsOpened. Used by the listen-live button, by jump-to-live when the player is stopped,
     * and by the NotPlaying card click.
     */
    private fun pauseOrPlayDefault() {
        playerViewModel.playDefaultStation()
        showPlayerControlSheet()
        homeViewModel.trackNewsOpened()
    }

    /**
     * Used for the TimeShifted card click: jumps to live, opens the sheet and records the same
     * trackNewsOpened event as pauseOrPlayDefault.
     */
    private fun pausePlayback() {
        playerViewModel.jumpToLive()
        showPlayerControlSheet()
        homeViewModel.trackNewsOpened()
    }

    /**
     * isNotificationEnabled is read once when the view is created; later changes in system
     * settings are not picked up here.
     */
    private fun setupNotificationPermissions() {
        val isNotificationEnabled = context?.areAppNotificationsEnabled() ?: false

        // Observed once per view, with distinctUntilChanged passing only changes. Each value goes,
        // together with the enablement flag read above, to a new NotificationPermissionListener.
        shouldAskForNotificationPermission.distinctUntilChanged().observe(viewLifecycleOwner) { shouldAsk ->
            NotificationPermissionListener(isNotificationEnabled, this)(shouldAsk)
        }
    }

    /**
     * False when the controller has no current destination.
     */
    private fun isCurrentDestination(id: Int) = findNavController().currentDestination?.id == id

    /**
     * Applies the visibility change through the current view's lifecycleScope. When no view
     * lifecycle owner exists, the change is dropped, and the coroutine is cancelled if that view
     * is destroyed first.
     */
    private fun setBannerVisibility(isOffline: Boolean) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            binding.offlineBanner.root.visibility = when {
                isOffline -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Three cases per emission, with only CONNECTED counting as online. Online: all offline UI is
     * hidden. Offline before any successful load: the full no-network view shows and the toolbar
     * is forced visible. Offline after a successful load: content stays, and only the offline
     * banner shows.
     */
    private fun observeNetworkState() {
        with(binding) {
            homeViewModel.connectivityLiveData.observe(viewLifecycleOwner) { networkState ->
                val isOnline = networkState == ConnectivityState.CONNECTED
                val shouldShowNonBlockingOfflineView =
                    !isOnline && !homeViewModel.isSuccess

                noNetworkView.root.visibility =
                    if (shouldShowNonBlockingOfflineView) View.VISIBLE else View.GONE

                toolbarLayout.root.visibility =
                    if (shouldShowNonBlockingOfflineView || isTablet()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                val shouldShowOfflineBanner = !shouldShowNonBlockingOfflineView && !isOnline
                setBannerVisibility(isOffline = shouldShowOfflineBanner)

                // Online: fetch everything if the last load did not succeed, and reload
                // now-playing on every online emission. Offline: cancel the running job.
                when (isOnline) {
                    true -> {
                        if (!homeViewModel.isSuccess) {
                            refreshData()
                        }
                        homeViewModel.loadNowPlayingItemHome(requireContext())
                    }

                    else -> {
                        homeViewModel.cancelJob()
                    }
                }
            }
        }
    }

    /**
     * Shows a new sheet instance on the activity's fragment manager, tagged with the class's
     * simple name. Nothing happens when detached from the activity.
     */
    private fun showPlayerControlSheet() {
        activity?.supportFragmentManager?.let {
            PlayerControlSheetFragment().show(
                it, PlayerControlSheetFragment::class.java.simpleName
            )
        }
    }

    /**
     * Skipped when the layout has no now-playing card. Example: times formatted as 14:00 and 15:00
     * with broadcasters A and B give "14:00 - 15:00" and "A/B", both passed into now_playing_info.
     * If either time is missing or there are no broadcasters, the subtitle text is empty.
     */
    internal fun bindNowPlaying(metaData: NowPlayingItem) {
        binding.nowPlaying?.apply {
            imageView.loadImage(metaData.image)

            val from = metaData.from?.format(DateFormats.timeFormatter)
            val until = metaData.until?.format(DateFormats.timeFormatter)

            val timeFragment = if (from != null && until != null) "$from - $until" else ""
            val coreBroadcasters =
                (metaData.coreBroadcasters ?: emptyList()).map { it.name }.joinToString("/")

            val subtitleText = when {
                timeFragment.isNotEmpty() && coreBroadcasters.isNotEmpty() -> {
                    getString(
                        R.string.now_playing_info,
                        timeFragment,
                        coreBroadcasters
                    )
                }

                else -> ""
            }
            info.text = subtitleText
            // Info visibility depends only on broadcasters being present, not on the times.
            info.visibility =
                if (coreBroadcasters.isNotEmpty()) View.VISIBLE else View.GONE

            title.text = metaData.title
            subtitle.text = metaData.subtitle
            // The subtitle hides when empty; metaData.subtitle is read here as non-null.
            subtitle.visibility = if (metaData.subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows the control that matches the state: the playing marker for live audio or video,
     * jump-to-live for TimeShifted, listen-live for NotPlaying. A null or any other state hides
     * all three.
     */
    private fun updatePlayerStateUi(uiState: PlaybackMode?) {
        binding.nowPlaying?.also { nowPlaying ->
            nowPlaying.alreadyPlaying.visibility = when (uiState) {
                PlaybackMode.LiveAudio, PlaybackMode.LiveVideo -> View.VISIBLE
                else -> View.GONE
            }

            val isTimeShifted = uiState == PlaybackMode.TimeShifted

            nowPlaying.jumpToLiveButton.visibility = when {
                isTimeShifted -> View.VISIBLE
                else -> View.GONE
            }

            nowPlaying.listenLiveButton.visibility = when (uiState) {
                PlaybackMode.NotPlaying -> View.VISIBLE
                else -> View.GONE
            }

            // TimeShifted tints the live icon with the theme's colorPrimary at alpha 120 of 255,
            // falling back to magenta if the attribute is missing. Every other state uses
            // now_playing_icon_tint.
            nowPlaying.liveIcon.imageTintList = if (isTimeShifted) {
                MaterialColors
                    .getColorStateList(
                        requireContext(),
                        com.google.android.material.R.attr.colorPrimary,
                        ColorStateList.valueOf(Color.MAGENTA)
                    )
                    .withAlpha(120)
            } else {
                AppCompatResources.getColorStateList(
                    requireContext(), R.color.now_playing_icon_tint
                )
            }

            // The listener is replaced on every state emission, so a tap acts on the most recent
            // state passed in here.
            nowPlaying.root.setOnClickListener { handlePlayerState(uiState) }
        }
    }

    /**
     * Live audio or video opens the sheet, NotPlaying starts the default station, and TimeShifted
     * jumps to live. Any other state does nothing.
     */
    private fun handlePlayerState(uiState: PlaybackMode?) {
        when (uiState) {
            PlaybackMode.LiveAudio, PlaybackMode.LiveVideo -> {
                showPlayerControlSheet()
            }

            PlaybackMode.NotPlaying -> {
                pauseOrPlayDefault()
            }

            PlaybackMode.TimeShifted -> {
                pausePlayback()
            }

            else -> {
            }
        }
    }
}
