/*
 * Shows a chart as a list of items and headers, with search, filter chips, tabs, a position menu
 * and a now-live button in its header. The activity-scoped EventBannerViewModel supplies the
 * banner whose headline id starts fetchChartItems, and the player's current track is forwarded to
 * the fragment-scoped ChartViewModel. That view model's LiveData then drives the adapter's list,
 * which views are visible, the popup menu entries and the tabs. onViewCreated wires these in a
 * fixed order. Tapping an item's toggle unsubscribes it, or checks exact-alarm and notification
 * permission before subscribing and showing a snackbar.
 */
package nl.obleria.npo.presentation.chart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.BalloonAlign
import app.extensions.areAppNotificationsEnabled
import app.extensions.canScheduleExactAlarms
import app.extensions.styleSnackbarIcon
import app.format.DateFormats
import app.fullscreen.showBalloon
import java.time.ZonedDateTime
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.ERROR
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.FOUND_ITEMS
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.INITIAL_LOADING
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.NO_FILTERED_ITEMS
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.NO_ITEMS
import nl.obleria.npo.presentation.chart.ChartViewModel.LoadingAndSearchState.SEARCHING
import nl.obleria.npo.presentation.chart.telroro.ChartTelroRoBottomSheet
import nl.obleria.npo.presentation.databinding.FragmentChartBinding
import nl.obleria.npo.presentation.eventbanner.EventBannerViewModel
import nl.obleria.npo.presentation.extension.hideKeyboardOnScroll
import nl.obleria.npo.presentation.extension.textInputAsFlow
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class ChartFragment : BaseChartFragment(R.layout.fragment_chart) {

    /**
     * The trailing lambda gives viewBinding detachAdapter as its cleanup step, so the RecyclerView
     * drops its reference to chartAdapter, which is a fragment field and outlives each view.
     */
    private val binding by viewBinding(FragmentChartBinding::bind) { detachAdapter() }
    /**
     * Scoped to this fragment, while the three below are activity-scoped and shared with whatever
     * else the activity hosts.
     */
    private val chartViewModel by viewModels<ChartViewModel>()
    private val eventBannerViewModel by activityViewModels<EventBannerViewModel>()
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private val notificationViewModel by activityViewModels<NotificationViewModel>()

    /**
     * Built once per fragment instance and reattached to each new view by setupAdapter; item
     * clicks route to showChartItemDetail and subscription toggles to toggleItemSubscription.
     */
    private val chartAdapter = ChartAdapter(::showChartItemDetail, ::toggleItemSubscription)

    /**
     * Made anew for each view by setupPositionPopup, so it anchors to that view's position button.
     * Menu item ids are page indices (see setupPositionPopup), which lets itemId index
     * chartViewModel.pages directly.
     */
    private fun createPopupMenu() =
        PopupMenu(
            ContextThemeWrapper(requireContext(), R.style.PositionMenu),
            binding.includedHeader.positionButton,
            Gravity.END
        ).apply {
            // Returning true marks the click as handled; itemId is only a valid pages index while
            // the menu is rebuilt on every pagesLiveData emission.
            setOnMenuItemClickListener {
                val selectedSegment = chartViewModel.pages[it.itemId]
                chartViewModel.selectSegment(selectedSegment)
                true
            }
        }

    /**
     * Offset 0 puts the item flush at the top of the list, unlike RecyclerView.scrollToPosition,
     * which scrolls only until the item is visible; a non-linear layout manager makes the safe
     * cast null and nothing scrolls.
     */
    private fun scrollToPosition(indexOfFirstLive: Int) {
        (binding.chartList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            indexOfFirstLive,
            0
        )
    }

    /**
     * Reads the current loading state rather than observing it, so this is re-evaluated only when
     * chartItemsWithHeaders emits. Example: false with state NO_FILTERED_ITEMS gives VISIBLE,
     * keeping the filter reachable after it emptied the list; false with FOUND_ITEMS gives GONE.
     */
    private fun setVisibilityNotificationElements(shouldShowPositions: Boolean) {
        chartViewModel.loadingStateLiveData.value.let { state ->
            val shouldShow =
                if (shouldShowPositions || state == NO_FILTERED_ITEMS) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.chartFilterContainer.visibility = shouldShow
            binding.chartDivider.visibility = shouldShow
        }
    }

    private fun setupAdapter() {
        binding.chartList.adapter = chartAdapter
    }

    /**
     * showProgressLiveData drives the chips: true checks chipFirst, false checks chipSecond.
     * Checking a chip in turn sets showProgress on the view model.
     */
    private fun setupFilter() {
        chartViewModel.showProgressLiveData.observe(viewLifecycleOwner) { filter ->
            if (filter) {
                binding.chipFirst.isChecked = true
            } else {
                binding.chipSecond.isChecked = true
            }
        }

        // Each checked id is matched against the two chips and ids matching neither are ignored;
        // the chosen chip both sets showProgress and sends its tracking event.
        binding.chipGroup.setOnCheckedStateChangeListener { _, checkedChipIds ->
            checkedChipIds.forEach {
                when (it) {
                    binding.chipSecond.id -> {
                        chartViewModel.setShowProgress(false)
                        chartViewModel.trackChartItemOpen()
                    }
                    binding.chipFirst.id -> {
                        chartViewModel.setShowProgress(true)
                        chartViewModel.trackChartItemShare()
                    }
                }
            }
        }
    }

    private fun setupLoadingSpinner() {
        // Each state shows its own views; the header is hidden only during INITIAL_LOADING and
        // ERROR. Example: SEARCHING shows the header, the searching spinner and text, and hides
        // the list.
        chartViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.centralLoadingSpinner.isVisible = (state == INITIAL_LOADING)
            binding.chartList.isVisible = (state == FOUND_ITEMS)
            binding.noSearchResults.isVisible = (state == NO_ITEMS)
            binding.includedHeader.root.isVisible = state != INITIAL_LOADING && state != ERROR
            binding.searchingLoadingSpinner.isVisible = (state == SEARCHING)
            binding.searchingText.isVisible = (state == SEARCHING)
            binding.errorText.isVisible = (state == ERROR)
            binding.errorImage.isVisible = (state == ERROR)
            binding.chartFilterNoResultsContainer.isVisible = (state == NO_FILTERED_ITEMS)
        }
    }

    private fun setupObservers() {
        playerViewModel.currentPlayedTrackLive.observe(viewLifecycleOwner) {
            chartViewModel.setPlayedTrack(it)
        }

        eventBannerViewModel.chartBanner.observe(viewLifecycleOwner) {
            // A null banner is ignored; the title is shown even without a headline, but fetching
            // needs the headline id, and every emission that has one fetches again.
            val eventBanner = it ?: return@observe
            binding.includedToolbar.textView.text = eventBanner.title

            val chartId = eventBanner.headline?.id ?: return@observe
            chartViewModel.fetchChartItems(chartId)
        }

        chartViewModel.chartItemsWithHeaders.observe(viewLifecycleOwner) { items ->
            chartAdapter.submitList(items) {
                // Scroll only once the fragment is resumed
                lifecycleScope.launch {
                    // withStateAtLeast suspends until RESUMED, so a list committed while the
                    // fragment is paused scrolls when it resumes.
                    withStateAtLeast(Lifecycle.State.RESUMED) {
                        // initialized acts as a one-shot flag: the first list after it is set
                        // jumps to the first live item and clears it. Otherwise a list produced
                        // while searching is true jumps to the top once. If indexOfFirstLive
                        // returns null, initialized stays set.
                        val indexOfFirstLive =
                            if (chartViewModel.initialized) chartViewModel.indexOfFirstLive() else null
                        if (indexOfFirstLive != null) {
                            binding.chartList.scrollToPosition(indexOfFirstLive)
                            chartViewModel.initialized = false
                        } else if (chartViewModel.searching) {
                            binding.chartList.scrollToPosition(0)
                            chartViewModel.searching = false
                        }
                    }
                }
            }
            // Only ChartItem entries count and headers are skipped; the two checks may be met by
            // different items.
            val isLive = items.any { it is ChartItem && it.isLive }
            val isChartLive = items.any { it is ChartItem && it.chartIsLive }

            // Example: some item has chartIsLive but none is live, so the button is visible but
            // disabled and grey; it is enabled and primary-coloured only when both checks hold.
            val chartButtonBackgroundColor = if (!isLive || !isChartLive) {
                ContextCompat.getColor(requireContext(), R.color.grey)
            } else {
                MaterialColors.getColor(requireView(), androidx.appcompat.R.attr.colorPrimary)
            }

            binding.includedHeader.nowLiveButton.isEnabled = isLive && isChartLive
            binding.includedHeader.nowLiveButton.isVisible = isChartLive
            binding.includedHeader.nowLiveButton.setBackgroundColor(chartButtonBackgroundColor)

            val now = ZonedDateTime.now(DateFormats.zone)
            // Only items whose broadcast time is after now (in DateFormats.zone) can still be
            // subscribed to. A null broadcast time counts as not schedulable.
            val schedulableChartItem = items.any { it is ChartItem && it.broadcastTime?.isAfter(now) == true }

            setVisibilityNotificationElements(schedulableChartItem)

            // Called on every emission with a schedulable item; whether the tooltip repeats
            // depends on showBalloon and the fixed id it gets.
            if (schedulableChartItem) {
                showNotificationTooltip()
            }
        }

        chartViewModel.selectedSegmentLiveData.observe(viewLifecycleOwner) { selectedSegment ->
            binding.includedHeader.selectedPositionText.text = selectedSegment.title
            binding.includedHeader.selectedPositionText.contentDescription = getString(
                R.string.accessibility_position,
                selectedSegment.title
            )

            // A null index from indexOfPosition leaves the list where it is.
            chartViewModel.indexOfPosition(selectedSegment.id)?.let(::scrollToPosition)
        }

        binding.chartList.hideKeyboardOnScroll(viewLifecycleOwner)
    }

    /**
     * One popup is kept per view; each pages emission refills it with item id and order equal to
     * the page index, matching the lookup in createPopupMenu.
     */
    private fun setupPositionPopup() {
        val popupMenu = createPopupMenu()
        chartViewModel.pagesLiveData.observe(viewLifecycleOwner) { pages ->
            popupMenu.menu.clear()

            pages.forEachIndexed { index, page ->
                popupMenu.menu.add(0, index, index, page.title)
            }

            binding.includedHeader.tabLayout.apply {
                removeAllTabs()
                val firstTab = newTab().setId(1).setText(requireContext().getText(R.string.tab_one))
                val secondTab = newTab().setId(2).setText(requireContext().getText(R.string.tab_two))

                // With zero or one page only the second tab is added, at position 0, so the tab
                // listener sees position 0 and keeps search mode; with two or more pages the first
                // tab is selected and position 1 switches to positions mode.
                if (pages.size < 2) {
                    addTab(secondTab, 0, true)
                } else {
                    addTab(firstTab, 0, true)
                    addTab(secondTab, 1, false)
                }
            }

            // Re-set on every emission; the description names the first page's title.
            binding.includedHeader.positionButton.setOnClickListener { popupMenu.show() }
            binding.includedHeader.positionButton.contentDescription = getString(
                R.string.accessibility_position,
                pages.firstOrNull()?.title
            )
        }
    }

    @OptIn(FlowPreview::class)
    private fun setupSearchbar() {
        // Blank input passes through with no delay, so clearing takes effect at once; other text
        // waits for 500 ms without typing. Example: typing "abc" quickly yields a single
        // search("abc"). Collection stops with the view's lifecycle.
        binding.includedHeader
            .chartItemSearchText
            .textInputAsFlow()
            .debounce { if (it.isNullOrBlank()) 0L else 500L }
            .onEach { chartViewModel.search(it.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        chartViewModel.searchTermLiveData.observe(viewLifecycleOwner) {
            binding.includedHeader.clearSearchQueryIcon.visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.includedHeader.clearSearchQueryIcon.setOnClickListener(::onClearSearchClick)
    }

    /**
     * Clears the term in the view model and in the text field.
     */
    private fun onClearSearchClick(view: View) {
        chartViewModel.search("")
        binding.includedHeader.chartItemSearchText.setText("")
    }

    /**
     * Position 1 means positions mode. Reselecting re-applies the mode; unselection needs nothing
     * because the newly selected tab's callback covers it.
     */
    private fun setupTabs() {
        binding.includedHeader.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updatePositionsVisibility(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) {
                updatePositionsVisibility(tab.position == 1)
            }
        })
    }

    /**
     * Anchored to the fragment's root view and shown below it.
     */
    private fun showNotificationTooltip() {
        val context = binding.root.context
        val text = context.getString(R.string.tooltip_notification)
        context.showBalloon(
            id = TOOLTIP_CHART_ITEM_NOTIFICATION,
            text = text,
            view = binding.root,
            duration = -1L,
            alignment = BalloonAlign.BOTTOM,
            paddingRes = R.dimen.tooltip_margin,
        )
    }

    private fun setupTracking() {
        // Runs on first creation, with the banner title if it has loaded and an empty string
        // otherwise.
        viewControllerRecreationState.runIfNotRecreated {
            chartViewModel.trackChartPageLoad(eventBannerViewModel.chartBanner.value?.title.orEmpty())
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.includedToolbar.toolbar
        observeBottomNavMenu(toolbar)
        setupToolbar(toolbar, binding.includedToolbar.toolbarBackground)
        binding.includedHeader.nowLiveButton.setOnClickListener(::onNowLiveClick)
    }

    /**
     * Uses RecyclerView.scrollToPosition, which scrolls only until the item is visible; no live
     * item means no scroll.
     */
    private fun onNowLiveClick(view: View) {
        chartViewModel.indexOfFirstLive()?.let(binding.chartList::scrollToPosition)
    }

    /**
     * Items without telroRo do nothing: no sheet and no tracking. The tracked artist and name fall
     * back to the item's own fields when telroRo lacks them.
     */
    private fun showChartItemDetail(item: ChartItem) {
        val telroRo = item.telroRo ?: return
        ChartTelroRoBottomSheet.newInstance(telroRo, item.chartTitle.orEmpty())
            .show(childFragmentManager, tag)
        chartViewModel.trackFilterSelected(
            telroRo.artist ?: item.artist,
            telroRo.name ?: item.title,
            item.chartTitle
        )
    }

    /**
     * true is positions mode: the search box is hidden and the query is cleared in the view model
     * and the field. If no segment is selected yet, pages must be non-empty for first() to supply
     * the title.
     */
    private fun updatePositionsVisibility(state: Boolean) {
        binding.includedHeader.positionsContainer.visibility =
            if (state) View.VISIBLE else View.GONE
        binding.includedHeader.searchContainer.visibility = if (state) View.GONE else View.VISIBLE
        binding.includedHeader.chartItemSearchText.also {
            if (state) {
                chartViewModel.search("")
                binding.includedHeader.chartItemSearchText.setText("")
                val segment =
                    chartViewModel.selectedSegmentLiveData.value ?: chartViewModel.pages.first()
                binding.includedHeader.selectedPositionText.text = segment.title
            }
        }
    }

    private fun showSubscribedSnackbar(item: ChartItem) {
        chartViewModel.subscribeToItem(item)
        // The subscription is requested even when the fragment is detached; only the snackbar
        // needs a context.
        context?.let {
            Snackbar.make(
                binding.root,
                getString(R.string.subscribed),
                resources.getInteger(R.integer.snackbar_duration)
            )
                .styleSnackbarIcon(it, R.drawable.ic_notification)
                .show()
        }
    }

    private fun toggleItemSubscription(item: ChartItem) {
        // The outcome arrives through the callback, while the tracking call below runs straight
        // after the request, whatever the subscription state.
        chartViewModel.isSubscribedTo(item) { isSubscribed ->
            if (isSubscribed) {
                chartViewModel.unsubscribeFromItem(item)
            } else {
                checkPermissionsAndSubscribeToItem(item)
            }
        }
        chartViewModel.trackSortSelected(item.artist, item.title, item.chartTitle)
    }

    private fun checkPermissionsAndSubscribeToItem(item: ChartItem) {
        // Exact-alarm permission is checked first, when Util.isSdkAtLeastS() holds. Its dialog
        // only opens the system screen for this package and never subscribes, so the user must tap
        // again afterwards.
        if (Util.isSdkAtLeastS() && requireContext().canScheduleExactAlarms.not()) {
            Util.showDialog(
                requireContext(),
                title = R.string.exact_alarm_dialog_title,
                message = R.string.exact_alarm_dialog_body,
                positiveButton = R.string.exact_alarm_dialog_positive,
                negativeButton = R.string.exact_alarm_dialog_negative,
                onPositiveClick = {
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:${requireContext().packageName}")
                    ).also(::startActivity)
                }
            )
        } else if (requireContext().areAppNotificationsEnabled().not()) {
            // The positive button records the permission as granted, opens the app's notification
            // settings and subscribes at once, without rechecking. Example: alarms allowed,
            // notifications off, user taps positive, so settings open and the snackbar shows.
            // Negative records it as denied and does not subscribe.
            Util.showDialog(
                requireContext(),
                title = R.string.notification_dialog_title,
                message = R.string.notification_dialog_body,
                positiveButton = R.string.notification_dialog_positive,
                negativeButton = R.string.notification_dialog_negative,
                onPositiveClick = {
                    notificationViewModel.setNotificationPermissions(permissionsGranted = true)

                    Intent().apply {
                        // These strings equal Settings.ACTION_APP_NOTIFICATION_SETTINGS and
                        // Settings.EXTRA_APP_PACKAGE.
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                    }.also(::startActivity)
                    showSubscribedSnackbar(item)
                },
                onNegativeClick = {
                    notificationViewModel.setNotificationPermissions(permissionsGranted = false)
                },
                cancelable = false
            )
        } else {
            showSubscribedSnackbar(item)
        }
    }

    private fun detachAdapter() {
        binding.chartList.adapter = null
    }

    /**
     * Order matters: setupTabs registers its listener before setupPositionPopup adds the tabs, so
     * selecting a tab in addTab already applies updatePositionsVisibility. The banner is requested
     * again on every view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBannerViewModel.loadChartBanner()
        setupToolbar()
        setupAdapter()
        setupObservers()
        setupSearchbar()
        setupFilter()
        setupLoadingSpinner()
        setupTabs()
        setupPositionPopup()
        setupTracking()
    }

    private companion object {
        /**
         * Fixed id handed to showBalloon for the subscription tooltip.
         */
        const val TOOLTIP_CHART_ITEM_NOTIFICATION = "tooltip_chart_item_notification"
    }
}
