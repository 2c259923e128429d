/*
 * Shows the offline downloads, each paired with a playback state worked out from the activity-wide
 * player's progress, current item and state. A lazily built LiveData merges these sources, and the
 * observer passes each result to the adapter and toggles the empty-state views. Tapping a row
 * plays it through the shared player view model and records the click. Tapping more opens a bottom
 * sheet. When the binding is released, the list's adapter is cleared.
 */
package nl.obleria.npo.presentation.player.download.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.fullscreen.resolveState
import app.resources.LayoutIds
import app.resources.StringIds
import kotlinx.coroutines.flow.combine
import nl.obleria.npo.presentation.databinding.FragmentDownloadListBinding
import nl.obleria.npo.presentation.extension.fadeAnim
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.player.download.detail.OfflineItemAdapter
import nl.obleria.npo.presentation.player.download.detail.OfflineItemBottomSheet
import nl.obleria.npo.presentation.util.viewBinding

class DownloadListFragment : DownloadListFragmentBase(LayoutIds.fragment_download_list) {

    private val binding by viewBinding(FragmentDownloadListBinding::bind) {
        detachAdapter()
    }
    private val downloadListViewModel: DownloadListViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * combine emits only after all four sources have emitted at least once, then again whenever
     * any of them changes. Being lazy, it is built on first access in setUpObservers and then
     * reused for later views of this fragment instance.
     */
    private val downloadItems by lazy {
        combine(
            downloadListViewModel.getOfflineItems().asFlow(),
            playerViewModel.playerProgressLive.asFlow(),
            playerViewModel.currentPlayerItemLive.asFlow(),
            playerViewModel.playerStateLive.asFlow()
        ) { items, playerProgress, currentItem, playerState ->
            items.map {
                // The state is set on a copy, so the objects in the view model's list are not
                // changed.
                val item = it.copy()
                // Progress is read once per emission rather than observed, so a progress change on
                // its own does not produce a new list.
                val itemProgress = downloadListViewModel.getProgress(it.identifier)
                item.state = resolveState(item, itemProgress, currentItem, playerProgress, playerState)

                item
            }
        }.asLiveData()
    }

    /**
     * Lazy, so the same adapter is attached again each time the view is recreated.
     */
    private val downloadsAdapter by lazy {
        OfflineItemAdapter(
            onItemClicked = { item, _ ->
                playerViewModel.playItem(item)
                downloadListViewModel.trackItemClick(item.title, item.subtitle, item.itemType)
            },
            onMoreClicked = {
                OfflineItemBottomSheet.newInstance(it).show(childFragmentManager, tag)
            }
        )
    }

    private fun setUpObservers() {
        // For an empty or null list, the end button and the list are hidden and the empty group is
        // shown. Any other list reverses all three.
        downloadItems.observe(viewLifecycleOwner) { downloads ->
            downloadsAdapter.submitList(downloads)
            binding.footer.textButtonEnd.isVisible = !downloads.isNullOrEmpty()

            binding.noDownloadsGroup.isVisible = downloads.isNullOrEmpty()
            binding.list.isVisible = !downloads.isNullOrEmpty()
        }
    }

    private fun detachAdapter() {
        binding.list.adapter = null
    }

    private fun setUpList() {
        binding.list.adapter = downloadsAdapter
        // Without an animator, frequent state updates redraw rows without change animations.
        binding.list.itemAnimator = null
    }

    private fun setUpEmptyState() {
        // The list starts hidden until the first emission decides its visibility. The header is
        // never shown again in this class.
        binding.list.isGone = true
        binding.header.root.isGone = true

        binding.footer.textButtonEnd.setText(StringIds.download_list_button_text)
        binding.footer.textButtonEnd.setOnClickListener(::onTextButtonClicked)
    }

    private fun onTextButtonClicked(view: View) {
        findNavController().navigateSafely(DownloadListProvider.createStore(), null, fadeAnim)
    }

    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            downloadListViewModel.trackPageView()
        }
    }

    private fun setUpToolbar() {
        binding.footer.toolbarTitle.setText(StringIds.download_list_title)

        observeBottomNavMenu(binding.footer.toolbar)
        setupToolbar(binding.footer.toolbar, binding.footer.toolbarBackground)
    }

    /**
     * The list needs its adapter before the observer submits data, so setUpList runs before
     * setUpObservers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        setUpList()
        setUpEmptyState()
        setUpObservers()
        setupTracking()
    }
}
