/*
 * Shows the player's extra options as a list of buttons and carries out the action of whichever
 * button is tapped. The button list comes from the activity-scoped PlayerViewModel and feeds a
 * PlayerButtonAdapter, whose click callback goes to handleButton. handleButton always dismisses
 * this sheet first, then opens another sheet, shares, or navigates. The info and share actions do
 * not read the current item once; they register observers on currentPlayerItemLive, tied to the
 * view lifecycle, and act on each value it delivers.
 */
package nl.obleria.npo.presentation.player.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.extensions.observeValue
import app.extensions.shareText
import logging.Logger
import fragment.base.HiltFragment
import fragment.base.PlayerButtonAdapter
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.channel.ThemeChannelsFragment
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet
import nl.obleria.npo.presentation.databinding.FragmentMoreOptionsBinding
import nl.obleria.npo.presentation.episode.EpisodeInfoBottomSheet
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.player.programinfo.PlayerProgramInfoFragment
import nl.obleria.npo.presentation.player.queue.PlayerQueueFragment
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorFragment
import nl.obleria.npo.presentation.sleeptimer.SleepTimerBottomSheetFragment
import nl.obleria.npo.presentation.util.viewBinding
import resources.R

class MoreOptionsFragment: HiltFragment(){
    override val layoutId = R.layout.fragment_more_options
    private val binding by viewBinding(FragmentMoreOptionsBinding::bind)

    /**
     * Scoped to the activity, so it is the same instance the player screen uses and shares the
     * current item and button list.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Scoped to this fragment; observeItemInfo sets the episode here before it creates the episode
     * info sheet.
     */
    private val episodeViewModel: EpisodeViewModel by viewModels()

    /**
     * Built on first use in setupAdapter; each click on a button row is sent to handleButton.
     */
    private val moreOptionsAdapter by lazy {
        PlayerButtonAdapter{ handleButton(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupAdapter()
    }

    private fun setupViews() = with(binding.header) {
        title.setText(R.string.button_more)
        closeButton.setOnClickListener(::onCloseClick)
    }

    /**
     * The view parameter is there only so the method matches a click listener for the method
     * reference in setupViews.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = moreOptionsAdapter

        // Each new list from the view model replaces the adapter's contents for as long as the
        // view lifecycle is active.
        playerViewModel.morePlayerButtons.observe(viewLifecycleOwner) { moreOptionsAdapter.submitList(it) }
    }

    private fun observeItemInfo() {
        // Observes instead of reading once, so the sheet is shown whenever a non-null item is
        // delivered; null values are skipped.
        playerViewModel.currentPlayerItemLive.observeValue(viewLifecycleOwner) { item ->
            if (item == null) return@observeValue

            // Both classical types get ClassicalPerformanceBottomSheet, LIVE_AUDIO gets
            // PlayerProgramInfoFragment, and every other type gets EpisodeInfoBottomSheet.
            val fragment = when (item.itemType) {
                PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE,
                PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> ClassicalPerformanceBottomSheet()
                PlayerItemType.LIVE_AUDIO -> PlayerProgramInfoFragment()
                else -> {
                    episodeViewModel.setEpisodeWithPlayerItem(item)

                    EpisodeInfoBottomSheet()
                }
            }

            // The new sheet is shown with this fragment's own tag.
            fragment.show(parentFragmentManager, tag)
        }
    }

    private fun navigateToFeed() {
        // When this fragment sits inside a bottom sheet, that parent and this fragment are both
        // dismissed; otherwise dismissal may happen after state is saved.
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as BottomSheetDialogFragment).dismiss()
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }
        // The item type is read only after the branch above has run. LIVE_AUDIO, or no current
        // item, or any other type without a feed, gives no directions, so nothing is navigated.
        val directions: NavDirections? = when (playerViewModel.currentPlayerItemLive.value?.itemType) {
            PlayerItemType.LIVE_AUDIO -> null
            // For example, a PROGRAM_EPISODE item navigates to the program detail with no program
            // object, only its feedIdentifier, which may be null.
            PlayerItemType.PROGRAM_FRAGMENT,
            PlayerItemType.PROGRAM_EPISODE -> NavGraphDirections.actions.programDetail(
                program = null,
                id = playerViewModel.currentPlayerItemLive.value?.feedIdentifier
            )
            PlayerItemType.PODCAST_EPISODE -> NavGraphDirections.actions.podcastDetail(
                podcast = null,
                id = playerViewModel.currentPlayerItemLive.value?.feedIdentifier
            )
            PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> NavGraphDirections.actions.classicalPlaylistDetail(
                id = playerViewModel.currentPlayerItemLive.value?.feedIdentifier
            )
            PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> NavGraphDirections.actions.classicalConcertDetail(
                classicalConcert = null,
                id = playerViewModel.currentPlayerItemLive.value?.feedIdentifier
            )
            else -> null
        }

        // Navigation runs only for the types mapped above.
        if (directions != null) {
            findNavController().navigateSafely(directions)
        }
    }

    /**
     * Episodes share title, parent name and URL, classical performances share title, feed name and
     * feed URL, and anything else shares only its title; a null item still reaches shareText, with
     * the fallback in place of a title.
     */
    private fun shareItem(item: PlayerItem?) = when (item) {
        is Episode -> {
            shareText(item.title, item.parentName, item.url)
        }
        is ClassicalPerformance -> {
            shareText(item.title, item.feedName, item.feedUrl)
        }
        else -> {
            shareText(item?.title ?: "")
        }
    }

    private fun handleButton(playerButton: PlayerButton) {
        // Called before the switch, so every button closes this sheet, including types that only
        // get logged.
        dismiss()

        when(playerButton.type) {
            PlayerButton.Type.MoreInfo -> {
                observeItemInfo()
                playerViewModel.trackForwardClick()
            }
            PlayerButton.Type.Speed -> {
                // Each sheet opened from here is added to the parent fragment manager, with its
                // class's simple name as the tag.
                PlayerSpeedSelectorFragment().show(
                    parentFragmentManager,
                    PlayerSpeedSelectorFragment::class.java.simpleName
                )
            }
            PlayerButton.Type.Queue -> {
                PlayerQueueFragment().show(parentFragmentManager, PlayerQueueFragment::class.java.simpleName)
                playerViewModel.trackShareClick()
            }
            PlayerButton.Type.ThemeChannel -> {
                ThemeChannelsFragment().show(parentFragmentManager, ThemeChannelsFragment::class.java.simpleName)
            }
            PlayerButton.Type.Share -> {
                // Registers an observer rather than sharing once, so shareItem runs for the values
                // currentPlayerItemLive delivers while the view lifecycle is active.
                playerViewModel.currentPlayerItemLive.observeValue(viewLifecycleOwner, ::shareItem)
                playerViewModel.trackChannelShareClick()
            }
            PlayerButton.Type.SleepTimer -> {
                SleepTimerBottomSheetFragment().show(parentFragmentManager, SleepTimerBottomSheetFragment::class.java.simpleName)
            }
            PlayerButton.Type.GoToFeed -> {
                navigateToFeed()
                playerViewModel.trackOverviewClick()
            }
            else -> {
                // Button types with no branch above are logged by name, and no action is taken.
                Logger.logUnknown(playerButton.type.name)
            }
        }
    }
}
