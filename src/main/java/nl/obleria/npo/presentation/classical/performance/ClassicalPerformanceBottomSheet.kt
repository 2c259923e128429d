/*
 * Shows one classical performance in a sheet, with its credits, its duration, its download state
 * and buttons to play it, queue it, download it, open its feed or remove it from continue
 * listening. The performance comes from the fragment arguments or, when there is none, from the
 * player's current item, and is handed to the fragment-scoped view model.
 * `viewModel.currentPerformance` is then the single source for both the view observers and the
 * click handlers. `playerViewModel` is activity-scoped, so its player state and current item are
 * the ones shared with the rest of the activity. `onViewCreated` feeds the view model, attaches
 * observers and then wires clicks, in that order.
 */
package nl.obleria.npo.presentation.classical.performance

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.messages.model.DurationFormatter
import app.resources.DrawableResIds
import app.resources.LayoutIds
import app.resources.PluralIds
import app.resources.StringIds
import classical.HiltBaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import formatting.PercentFormat
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailFragment
import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailFragment
import nl.obleria.npo.presentation.databinding.BottomSheetClassicalPerformanceInfoBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.showDownloadError
import nl.obleria.npo.presentation.util.viewBinding

class ClassicalPerformanceBottomSheet : HiltBaseFragment() {
    override val layoutId: Int
        get() = LayoutIds.bottomSheetClassicalPerformanceInfo

    private val binding: BottomSheetClassicalPerformanceInfoBinding by viewBinding(BottomSheetClassicalPerformanceInfoBinding::bind)

    /**
     * Scoped to this fragment, so each sheet instance gets its own performance, queue and download
     * state.
     */
    private val viewModel by viewModels<ClassicalPerformanceViewModel>()
    /**
     * Taken from the activity so play/pause state and the current player item match the app-wide
     * player.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private fun setupClickListeners() = binding.apply {
        with(submitRow) {
            submitButton.setOnClickListener { dismiss() }
        }

        // The performance is read at click time through `observeOnce` and passed on;
        // `playPerformance` ignores a null value.
        actionButton3.setOnClickListener {
            viewModel.currentPerformance.observeOnce(viewLifecycleOwner) { performance -> playPerformance(performance) }
        }

        actionButton4.setOnClickListener {
            viewModel.currentPerformance.observeOnce(viewLifecycleOwner) { performance -> toggleQueue(performance) }
        }

        // Only starts the download or delete; the button label and progress bar change later
        // through the `performanceLiveData` observer.
        actionButton1.setOnClickListener {
            viewModel.downloadOrDeleteItem(context = requireContext())
            viewModel.trackPrimaryAction()
        }

        btnGoToFeed.setOnClickListener {
            navigateToFeed()
            viewModel.trackSecondaryAction()
        }

        btnRemove.setOnClickListener {
            viewModel.removeClassicalPerformanceFromContinueListening()
            // The item is removed before dismiss() runs, so the removal is requested even though the
            // sheet goes away.
            dismiss()
            viewModel.trackTitleClick()
        }
    }

    /**
     * Closes the sheet first (or its parent when nested in another bottom sheet), then picks the
     * destination from the item type. For example, a playlist performance navigates to
     * `classicalPlaylistDetail` with its `feedIdentifier` as id.
     */
    private fun navigateToFeed() = binding.apply {
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as BottomSheetDialogFragment).dismiss()
        } else {
            dismissAllowingStateLoss()
        }

        // Only playlist and concert performances have a feed to open. For any other or null item
        // type the args are null and no navigation happens, but the parentFragment/dismissAllowingStateLoss() step above has
        // already run.
        val navigationArgs = when (viewModel.currentPerformance.value?.itemType) {
            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> NavGraphDirections.actions.classicalPlaylistDetail(
                id = viewModel.currentPerformance.value?.feedIdentifier
            )

            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> NavGraphDirections.actions.classicalConcertDetail(
                classicalConcert = null,
                id = viewModel.currentPerformance.value?.feedIdentifier
            )

            else -> null
        }

        navigationArgs?.let { findNavController().navigateSafely(it) }
    }

    /**
     * A null performance does nothing and sends no tracking event.
     */
    private fun playPerformance(performance: ClassicalPerformance?) {
        performance?.let {
            playerViewModel.playItem(performance)
            viewModel.trackTertiaryAction()
        }
    }

    /**
     * Same null rule as `playPerformance`; the queue button's label follows `itemIsQueued`, not
     * this call.
     */
    private fun toggleQueue(performance: ClassicalPerformance?) {
        performance?.let {
            viewModel.addOrRemoveFromQueue(it)
            viewModel.trackQuaternaryAction()
        }
    }

    private fun setupObservers() = binding.apply {
        viewModel.currentPerformance.observe(viewLifecycleOwner) {
            // A null performance leaves all views as they were.
            it ?: return@observe

            with(submitRow) {
                feedNameText.text = it.feedName
            }

            performanceImage.loadImageUrl(it.imageUrl)

            footerText.text = it.name

            // Screen readers get the hours-and-minutes form through `contentDescription`, while
            // the visible text uses `formatMinutes` and falls back to "-" when that returns null.
            val durationAsHoursAndMinutes =
                DurationFormatter.formatHoursAndMinutes(it.fileDuration)
            priceLabel.contentDescription = durationAsHoursAndMinutes
            priceLabel.text = app.fullscreen.formatMinutes(it.fileDuration) ?: "-"

            // Each credit block follows the same pattern: the group is hidden when its list is
            // empty, the header is the plural chosen by list size (two composers selects the
            // quantity-2 form), and the names are joined with `joinToString`'s default ", "
            // separator.
            composersGroup.isVisible = it.composers.isNotEmpty()
            composersGroup.contentDescription = getString(StringIds.composers, it.composers)
            detailsTitle.text =
                resources.getQuantityString(PluralIds.composer, it.composers.size)

            // `statusText` holds the composer names and `detailsTitle` their header; the other
            // groups below pair their views the same way.
            statusText.text = it.composers.joinToString()

            conductorsGroup.isVisible = it.conductors.isNotEmpty()
            conductorsGroup.contentDescription = getString(StringIds.conductors, it.conductors)
            priceText.text =
                resources.getQuantityString(PluralIds.conductor, it.conductors.size)

            detailsSubtitle.text = it.conductors.joinToString()

            performersGroup.isVisible = it.performers.isNotEmpty()
            performersGroup.contentDescription = getString(StringIds.performers, it.performers)
            captionText.text =
                resources.getQuantityString(PluralIds.performer, it.performers.size)

            infoCaption.text = it.performers.joinToString()

            orchestrasGroup.isVisible = it.orchestras.isNotEmpty()
            orchestrasGroup.contentDescription = getString(StringIds.orchestras, it.orchestras)
            infoText.text =
                resources.getQuantityString(PluralIds.orchestra, it.orchestras.size)

            infoTitle.text = it.orchestras.joinToString()

            // A missing `classicalConcert` counts as unpublished, so the divider and button group
            // are hidden.
            val published = it.classicalConcert?.published ?: false

            buttonsDivider.isVisible = published
            buttonsGroup.isVisible = published

            // Only playlist and concert performances get a go-to-feed button, labelled with the
            // matching icon and text. It is hidden when the parent already is that feed's detail
            // page.
            when (it.itemType) {
                PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> {
                    // Hide this button if we're opening it from the playlist detail page
                    if (parentFragment is ClassicalPlaylistDetailFragment) {
                        btnGoToFeed.visibility = View.GONE
                    } else {
                        btnGoToFeed.setIconResource(DrawableResIds.icPlaylist)
                        btnGoToFeed.text = requireContext().getString(StringIds.goToPlaylist)
                    }
                }

                PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> {
                    // Hide this button if we're opening it from the concert detail page
                    if (parentFragment is ClassicalConcertDetailFragment) {
                        btnGoToFeed.visibility = View.GONE
                    } else {
                        btnGoToFeed.setIconResource(DrawableResIds.icConcert)
                        btnGoToFeed.text = requireContext().getString(StringIds.goToConcert)
                    }
                }

                else -> {
                    btnGoToFeed.visibility = View.GONE
                }
            }
        }

        // Shows pause only when the player is `PLAYING` and the player's current item identifier
        // equals this performance's id. For example, while a different item plays, this sheet
        // shows play.
        playerViewModel.playerStateLive.observe(viewLifecycleOwner) {
            if (it == PlayerState.PLAYING && viewModel.currentPerformance.value?.id == playerViewModel.currentPlayerItemLive.value?.identifier) {
                actionButton3.setIconResource(DrawableResIds.icPause)
                actionButton3.setText(StringIds.pause)
            } else {
                actionButton3.setIconResource(DrawableResIds.icPlay)
                actionButton3.setText(StringIds.play)
            }
        }

        // `true` means the item is already queued, so the button offers removal.
        viewModel.itemIsQueued.observe(viewLifecycleOwner) {
            actionButton4.apply {
                setIconResource(if (it) DrawableResIds.icQueueRemove else DrawableResIds.icQueueAdd)
                setText(if (it) StringIds.removeFromQueue else StringIds.addToQueue)
            }
        }

        // The remove button appears only while `continueListeningFlag` is `true`.
        viewModel.continueListeningFlag.observe(viewLifecycleOwner) {
            btnRemove.isVisible = it
        }

        // Maps each download state to the primary button's text and icon and to the progress bar's
        // visibility.
        viewModel.performanceLiveData.observe(viewLifecycleOwner) { downloadInformation ->
            binding.apply {
                when (downloadInformation) {
                    is NotDownloaded -> {
                        actionButton1.setText(StringIds.download)
                        actionButton1.setIconResource(DrawableResIds.icDownload)
                        progressBar.visibility = View.GONE
                    }

                    is Downloading -> {
                        actionButton1.text = getString(
                            StringIds.downloadingProgress,
                            PercentFormat.format(downloadInformation.progress),
                        )
                        actionButton1.setIconResource(DrawableResIds.icDownloading)
                        // The bar takes the progress converted with `toInt()`, so a fractional
                        // value is truncated, while the label shows it through `PercentFormat`.
                        progressBar.progress = downloadInformation.progress.toInt()
                        progressBar.visibility = View.VISIBLE
                    }

                    is Downloaded -> {
                        actionButton1.setText(StringIds.downloaded)
                        actionButton1.setIconResource(DrawableResIds.icDownloaded)
                        progressBar.visibility = View.GONE
                    }

                    is DownloadError -> {
                        // An error resets the button to the not-downloaded look and then reports
                        // the error against the root view.
                        actionButton1.setText(StringIds.download)
                        actionButton1.setIconResource(DrawableResIds.icDownload)
                        progressBar.visibility = View.GONE
                        showDownloadError(root.context, root, downloadInformation)
                    }
                }
            }
        }
    }

    /**
     * The key "classicalPerformance" must match the one written in `newInstance`. On API 33 and
     * later the typed `getSerializable` overload is used; below that the `as?` cast turns a
     * missing or wrongly typed value into null. Without an argument, the sheet follows the
     * player's current item and updates the view model on each non-null emission.
     */
    private fun setupView() = binding.apply {
        val classicalPerformance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "classicalPerformance",
                    ClassicalPerformance::class.java,
                )
            } else {
                arguments?.getSerializable("classicalPerformance") as? ClassicalPerformance
            }
        classicalPerformance?.let {
            viewModel.setClassicalPerformance(it)
        } ?: run {
            playerViewModel.currentPlayerItemLive.observe(viewLifecycleOwner) {
                it ?: return@observe
                viewModel.setClassicalPerformanceWithPlayerItem(it)
            }
        }
    }

    /**
     * `setupView` runs first so the view model has a performance. Observers attached afterwards
     * still receive the latest `LiveData` value once the lifecycle is active, and clicks are wired
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupObservers()
        setupClickListeners()
    }

    /**
     * When this sheet sits inside another bottom sheet, dismissing it also dismisses that parent.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Close any other open bottomsheet
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as BottomSheetDialogFragment).dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Stores the performance under the same key `setupView` reads; a sheet built without this
         * factory falls back to the player's current item.
         */
        fun newInstance(
            classicalPerformance: ClassicalPerformance,
        ): ClassicalPerformanceBottomSheet {
            val fragment = ClassicalPerformanceBottomSheet()
            val args = Bundle()
            args.putSerializable("classicalPerformance", classicalPerformance)
            fragment.arguments = args

            return fragment
        }
    }
}
