/*
 * Builds the "more" menu screen. It joins three sources into one list: a fixed, variant-specific
 * list of entries, an optional event banner entry placed first, and an update entry placed last.
 * The joined list goes to an adapter, and taps are routed to navigation destinations, an in-app
 * browser or the activity's update flow. onViewCreated runs in a set order: it requests the
 * banner, attaches the adapter, starts observing the combined list, then reports the page view.
 * The two view models are scoped to the activity, so banner and update state are shared with the
 * activity's other screens.
 */
package nl.obleria.npo.presentation.more

import analytics.PageTracking
import analytics.tracking.PageViewTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import app.resources.FeatureFlags
import app.resources.LayoutIds
import app.resources.StringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import more.MoreItems
import nl.obleria.npo.domain.model.MoreItem
import nl.obleria.npo.domain.model.MoreType
import nl.obleria.npo.domain.model.UpdateState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.FragmentMoreBinding
import nl.obleria.npo.presentation.eventbanner.EventBannerViewModel
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.update.UpdateViewModel
import nl.obleria.npo.presentation.util.viewBinding

@AndroidEntryPoint
class MoreFragment : BaseMoreFragment(LayoutIds.fragment_more) {

    /**
     * The callback given to viewBinding calls clearListAdapter, which detaches moreAdapter from
     * the list. moreAdapter is a field created once per fragment instance.
     */
    private val binding by viewBinding(FragmentMoreBinding::bind) { clearListAdapter() }

    /**
     * activityViewModels gives the activity's instances, so a banner loaded here is the same one
     * other screens of that activity observe.
     */
    private val eventBannerViewModel: EventBannerViewModel by activityViewModels()
    private val updateViewModel: UpdateViewModel by activityViewModels()

    /**
     * Invoked as a function in setupTracking to report the page view.
     */
    @Inject
    lateinit var trackPageLoad: PageViewTracker

    /**
     * combine emits only after every source has emitted at least once. The menu stays empty until
     * the banner LiveData holds a value, even null, and updateState has emitted. Output order is
     * banner, fixed entries, then update. For example, variant 1 with a banner and SHOW_UPDATE
     * gives 1 + 9 + 2 + 1 = 13 entries.
     */
    val items by lazy {
        combine(
            MutableLiveData(moreItems).asFlow(),
            eventBannerViewModel.moreMenuBanner.asFlow(),
            updateViewModel.updateState
        ) { defaultMoreItems, eventBanner, updateState ->
            val items = mutableListOf<MoreItem>()

            // A null banner adds no entry, so the fixed entries start the list.
            if (eventBanner != null) {
                // A headline typename of "cms_app_headline_chart" makes a CHART entry. Any other
                // typename, or a null headline, makes an EVENT entry. The tap is handled
                // differently for each type in navigateToMoreItem.
                items.add(
                    MoreItem(
                        null,
                        when (eventBanner.headline?.typename) {
                            "cms_app_headline_chart" -> MoreType.CHART
                            else -> MoreType.EVENT
                        },
                        null,
                        eventBanner.imageBackground,
                        eventBanner.imageIcon,
                        eventBanner.title
                    )
                )
            }

            items.addAll(defaultMoreItems)

            // Only these two states add the entry; every other UpdateState leaves it out.
            if (updateState == UpdateState.SHOW_UPDATE || updateState == UpdateState.SHOW_IMPORTANT_UPDATE) {
                items.add(MoreItem(type = MoreType.UPDATE))
            }

            items
        }.asLiveData()
    }

    /**
     * Created lazily and kept for the fragment's lifetime; each tapped item is passed to
     * navigateToMoreItem.
     */
    private val moreAdapter by lazy {
        MoreAdapter {
            navigateToMoreItem(it)

        }
    }

    // The menu entries depend on the app variant; other channels and settings are always appended.
    private val moreItems by lazy {
        // The flags are checked top to bottom and the first true one wins, so if two variant flags
        // were both true, the earlier branch would apply. The two shared entries are then appended
        // to whichever list was chosen, e.g. variant 3 gives 7 + 2 = 9 entries.
        when {
            FeatureFlags.isVariant1() -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.broadcastItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant2() -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant3() -> listOf(
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem(),
                MoreItems.INSTANCE.messengerItem(),
            )

            FeatureFlags.isVariant4() -> listOf(
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant5() -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.classicalPlaylistsItem(),
                MoreItems.INSTANCE.broadcastItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant6() -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant7() -> listOf(
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.broadcastItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            FeatureFlags.isVariant8() -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.playedTracksItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )

            else -> listOf(
                MoreItems.INSTANCE.newsItem(),
                MoreItems.INSTANCE.podcastsItem(),
                MoreItems.INSTANCE.guideItem(),
                MoreItems.INSTANCE.programsItem(),
                MoreItems.INSTANCE.favoritesItem(),
                MoreItems.INSTANCE.queueItem(),
                MoreItems.INSTANCE.downloadsItem(),
                MoreItems.INSTANCE.alarmSleepTimerItem()
            )
        }.plus(listOf(
            MoreItems.INSTANCE.otherChannelsItem(),
            MoreItems.INSTANCE.settingsItem()
        ))
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner is requested on each view creation; items cannot emit until the banner
        // LiveData has a value.
        eventBannerViewModel.loadMoreMenuBanner()
        // Views are set up before observers so the adapter is attached before the first
        // submitList.
        setupViews()
        setupObservers()
        // Tracking runs last; it is skipped when the view is recreated.
        setupTracking()
    }

    /**
     * Public, and used as the viewBinding callback above.
     */
    fun clearListAdapter() {
        binding.list.adapter = null
    }

    /**
     * Most types map to a nav action run through navigateSafely. EVENT opens a browser instead,
     * and UPDATE hands off to the activity.
     */
    private fun navigateToMoreItem(moreItem: MoreItem) {
        val controller = findNavController()
        when (moreItem.type) {
            MoreType.CHART -> controller.navigateSafely(MoreFragmentDirections.actionToChart())
            // EVENT does not use the nav controller; it reads the banner's headline URL.
            MoreType.EVENT -> navigateToEvent()
            MoreType.FAVORITES -> controller.navigateSafely(MoreFragmentDirections.actionToFavorites())
            MoreType.PODCASTS -> controller.navigateSafely(
                MoreFragmentDirections.actionToPodcastOverview()
            )

            MoreType.GUIDE -> controller.navigateSafely(MoreFragmentDirections.actionToGuide())
            MoreType.MESSENGER -> controller.navigateSafely(
                MoreFragmentDirections.actionToMessenger()
            )

            MoreType.CLASSICAL_PLAYLISTS -> controller.navigateSafely(
                MoreFragmentDirections.actionToClassicalPlaylists()
            )

            MoreType.CLASSICAL_CONCERTS -> controller.navigateSafely(
                MoreFragmentDirections.actionToClassicalConcerts()
            )

            MoreType.NEWS -> controller.navigateSafely(MoreFragmentDirections.actionToNews())

            MoreType.PLAYED_TRACKS -> controller.navigateSafely(
                MoreFragmentDirections.actionToPlayedTracks()
            )

            MoreType.PROGRAMS -> controller.navigateSafely(
                MoreFragmentDirections.actionToPrograms()
            )

            MoreType.BROADCAST_ITEMS -> controller.navigateSafely(
                MoreFragmentDirections.actionToBroadcastItems()
            )

            MoreType.OTHER_CHANNELS -> controller.navigateSafely(
                MoreFragmentDirections.actionToOtherChannels()
            )

            MoreType.SETTINGS -> controller.navigateSafely(
                MoreFragmentDirections.actionToSettings()
            )
            MoreType.ALARM_SLEEP_TIMER -> controller.navigateSafely(
                MoreFragmentDirections.actionToAlarmSleepTimer()
            )
            MoreType.DOWNLOADS -> controller.navigateSafely(
                MoreFragmentDirections.actionToDownloads()
            )
            // The click is tracked first. The update flow starts only if the host is a
            // MainActivity; otherwise only the tracking happens.
            MoreType.UPDATE -> {
                updateViewModel.trackUpdateClick()
                (activity as? MainActivity)?.startUpdateFlow(true)
            }

            MoreType.QUEUE -> controller.navigateSafely(
                MoreFragmentDirections.actionToQueue()
            )
        }
    }

    /**
     * Reads the banner value at tap time rather than the one captured when the list was built.
     */
    private fun navigateToEvent() {
        // The current banner is read once for each tap.
        eventBannerViewModel.moreMenuBanner.value.let {
            // If the banner is now null, or its headline or URL is null, the tap does nothing.
            if (it != null) {
                // The banner title is passed along with the URL.
                it.headline?.url?.let { url ->
                    BrowserActivity.open(requireActivity(), it.title, url)
                }
            }
        }
    }

    /**
     * Returns the result of with, so the function body stays a single expression.
     */
    private fun setupViews() = with(binding) {
        emptyState.title.setText(StringIds.more_title)
        // The toolbar views come from the emptyState include; setupToolbar is inherited from
        // BaseMoreFragment.
        setupToolbar(emptyState.toolbar, emptyState.toolbarBackground)

        // The same adapter instance is reattached each time the view is created.
        list.adapter = moreAdapter
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner ties delivery to the view, so no lists arrive after
        // the view is destroyed.
        items.observe(viewLifecycleOwner, { items ->
            moreAdapter.submitList(items) {
                // Scroll back to the top once the fragment is resumed
                lifecycleScope.launch {
                    // The submitList callback runs after the new list has been applied.
                    // withStateAtLeast then suspends on the fragment's lifecycle until RESUMED, so
                    // the scroll is not run while the fragment is in the background. Every new
                    // submission, for example a change in update state, scrolls the list back to
                    // the top.
                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        binding.list.scrollToPosition(0)
                    }
                }
            }
        })
    }

    /**
     * The page view is reported on the first view only, not when the view is recreated.
     */
    private fun setupTracking() = viewControllerRecreationState.runIfNotRecreated {
        // MenuIndex is the page identifier reported for this screen.
        trackPageLoad(PageTracking.MenuIndex)
    }
}
