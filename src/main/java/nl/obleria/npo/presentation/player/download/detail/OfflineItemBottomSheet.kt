/*
 * Shows a bottom sheet for one downloaded item, read back from its fragment arguments, with three
 * actions. One row opens a delete confirmation sheet, one opens the item's detail screen, and one
 * toggles the item in the player queue. The queue row's icon and label are redrawn whenever the
 * activity-scoped player queue emits a changed value. The download list view model is shared with
 * the parent fragment, which handles queueing and deletion.
 */
package nl.obleria.npo.presentation.player.download.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.extensions.showShortToast
import logging.Logger
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.databinding.BottomSheetDownloadInfoBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.player.download.list.DownloadListViewModel
import nl.obleria.npo.presentation.util.viewBinding
import resources.DrawableIds
import resources.LayoutIds
import app.resources.StringIds
import resources.StyleIds
import app.resources.ViewIds

/**
 * Create instances with newInstance, which puts the item into the arguments so a recreated
 * fragment can read it again.
 */
class OfflineItemBottomSheet : BaseFragment() {
    /**
     * Filled from the arguments in onViewCreated; most methods here reach it through safe calls.
     */
    private var offlineItem: OfflinePlayerItem? = null

    override val layoutId = LayoutIds.bottomSheetDownloadInfo

    private val binding by viewBinding(BottomSheetDownloadInfoBinding::bind)

    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Scoped to the parent fragment, so this sheet shares the parent's instance;
     * requireParentFragment throws if the sheet has no parent fragment.
     */
    private val downloadViewModel by viewModels<DownloadListViewModel>({ requireParentFragment() })

    companion object {
        fun newInstance(offlinePlayerItem: OfflinePlayerItem): OfflineItemBottomSheet {
            val sheet = OfflineItemBottomSheet()
            val args = Bundle()
            // This key must match the one read in onViewCreated, or the item comes back null.
            args.putSerializable("offlinePlayerItem", offlinePlayerItem)
            sheet.arguments = args
            return sheet
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 (TIRAMISU) the typed getSerializable is used; older versions use the
        // deprecated untyped call, where the safe cast turns a value of another type into null.
        offlineItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("offlinePlayerItem", OfflinePlayerItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("offlinePlayerItem") as? OfflinePlayerItem
        }
        if (offlineItem == null) {
            Logger.error("OfflineBottomSheet can't be shown with a null offline player item")
            dismiss()
        }

        bindItem()
        setupObservers()
        addListeners()
    }

    private fun addListeners() {
        binding.header.closeButton.setOnClickListener { onCloseClick(it) }
        // The third row toggles the queue, the first opens the delete confirmation, and the second
        // opens the detail screen.
        binding.thirdRow.setOnClickListener { onActionClick(it) }
        binding.firstRow.setOnClickListener { onMoreClick(it) }
        binding.secondRow.setOnClickListener { onOpenClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onActionClick(view: View) {
        // The first lambda shows the removed-from-queue toast and the second the added-to-queue
        // toast, so swapping them swaps the messages.
        downloadViewModel.toggleQueued(
            offlineItem!!,
            { requireContext().showShortToast(StringIds.removedFromQueue) },
            { requireContext().showShortToast(StringIds.addedToQueue) }
        )
    }

    private fun onMoreClick(view: View) {
        offlineItem?.let { showOptionsDialog(it) }
    }

    private fun onOpenClick(view: View) {
        openDetail()
    }

    private fun openDetail() {
        // When shown inside another bottom sheet, close that one instead
        when (val nc = parentFragment) {
            is BottomSheetDialogFragment -> nc.dismiss()
            else -> dismissAllowingStateLoss()
        }

        // Both program types go to the program detail, and the other three types go to their own
        // screens. Any other type, or a null item, is logged and gives a null action, so no
        // navigation happens.
        val action = when (offlineItem?.itemType) {
            PlayerItemType.PROGRAM_FRAGMENT,
            PlayerItemType.PROGRAM_EPISODE -> NavGraphDirections.programDetail(
                null,
                offlineItem?.feedIdentifier
            )

            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> NavGraphDirections.classicalPlaylistDetail(
                offlineItem?.feedIdentifier
            )

            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> NavGraphDirections.classicalConcertDetail(
                null,
                offlineItem?.feedIdentifier
            )

            PlayerItemType.PODCAST_EPISODE -> NavGraphDirections.podcastDetail(
                null,
                offlineItem?.feedIdentifier
            )

            else -> {
                Logger.error("item was not expected among offline items")
                null
            }
        }
        action?.let { findNavController().navigateSafely(it) }
    }

    private fun setupObservers() {
        // The emitted queue value is not read. It only triggers a recheck through isQueued, and
        // distinctUntilChanged skips emissions equal to the previous one.
        playerViewModel.queuedItems.asLiveData().distinctUntilChanged().observe(
            viewLifecycleOwner
        ) {
            val queued = downloadViewModel.isQueued(offlineItem)
            // For example, a queued item shows the remove icon and label, so the next tap on the
            // third row removes it.
            val icon = when (queued) {
                true -> DrawableIds.icRemoveFromQueue
                false -> DrawableIds.icAddToQueue
            }
            val text = when (queued) {
                true -> StringIds.removeFromQueue
                false -> StringIds.addToQueue
            }

            binding.thirdIcon.setImageResource(icon)
            binding.thirdLabel.setText(text)
        }
    }

    private fun bindItem() {
        binding.header.title.text = offlineItem?.title
        // The else branch covers podcasts and any other or null type, so such items show the
        // podcast icon and label even though openDetail does not navigate for them.
        when (offlineItem?.itemType) {
            PlayerItemType.PROGRAM_FRAGMENT,
            PlayerItemType.PROGRAM_EPISODE -> {
                binding.secondIcon.setImageResource(DrawableIds.icProgram)
                binding.secondLabel.text = requireContext().getString(StringIds.openProgram)
            }

            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> {
                binding.secondIcon.setImageResource(DrawableIds.icPlaylist)
                binding.secondLabel.text = requireContext().getString(StringIds.openPlaylist)
            }

            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> {
                binding.secondIcon.setImageResource(DrawableIds.icConcert)
                binding.secondLabel.text = requireContext().getString(StringIds.openConcert)
            }

            else -> {
                binding.secondIcon.setImageResource(DrawableIds.icPodcast)
                binding.secondLabel.text = requireContext().getString(StringIds.openPodcast)
            }
        }
    }

    /**
     * A separate BottomSheetDialog is built from the confirm-delete layout rather than another
     * fragment.
     */
    private fun showOptionsDialog(item: OfflinePlayerItem) {
        val dialog =
            BottomSheetDialog(requireContext(), StyleIds.bottomSheetDialogTheme)
        dialog.setContentView(LayoutIds.confirmDeleteSheet)

        // findViewById returns null when the layout lacks a view, and the safe calls below then
        // skip that view.
        val title = dialog.findViewById<TextView>(ViewIds.dialogTitle)
        val removeBtn = dialog.findViewById<Button>(ViewIds.confirmButton)
        val cancelBtn = dialog.findViewById<Button>(ViewIds.cancelButton)

        // The item's title is passed as the format argument of the confirmation title string.
        title?.text = getString(StringIds.confirmDeleteTitle, item.title)

        removeBtn?.setOnClickListener { onRemoveConfirm(item, dialog, it) }
        cancelBtn?.setOnClickListener { onRemoveCancel(dialog, it) }

        dialog.show()
    }

    private fun onRemoveConfirm(
        item: OfflinePlayerItem,
        dialog: BottomSheetDialog,
        view: View
    ) {
        // The item is deleted before both sheets close. Closing both returns the user straight to
        // the list.
        downloadViewModel.deleteItem(item)
        dialog.dismiss()
        dismiss()
    }

    private fun onRemoveCancel(
        dialog: BottomSheetDialog,
        view: View
    ) {
        // Cancelling also closes this sheet as well as the confirmation dialog.
        dialog.dismiss()
        dismiss()
    }
}
