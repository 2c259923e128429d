package nl.obleria.npo.presentation.player.programinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import app.extensions.appendDateRange
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.setHtmlText
import base.BaseFragment
import app.resources.LayoutIds
import app.resources.StringIds
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.viewBinding
import app.format.DateFormats
import app.text2.Capitalizer.capitalize
import app.fullscreen.buildBroadcastDescription
import app.ui.binding.FragmentPlayerProgramInfoBinding

/**
 * Fragment for displaying information about the current program.
 * 
 * Shows program title, time range, broadcasters, presenters and description, and the track
 * that is now playing.
 */
class PlayerProgramInfoFragment : Hilt_PlayerProgramInfoFragment() {

    override val layoutId: Int = LayoutIds.fragmentPlayerProgramInfo
    private val viewModel by activityViewModels<PlayerViewModel>()
    private val binding by viewBinding(FragmentPlayerProgramInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLayout.closeButton.setOnClickListener { onCloseClick() }
        setupObservers()
    }

    /**
     * Handles the header's close button click.
     */
    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Observe the view model for program and track data.
     * 
     * Sets up observers for:
     * - Program changes (metadata, description)
     * - Currently played track changes
     */
    private fun setupObservers() {
        // distinctUntilChanged drops re-emissions equal to the last program, so the image and text
        // are not rebound needlessly. Observing with viewLifecycleOwner stops updates once the
        // view, and so the binding, is gone.
        viewModel.currentProgram.distinctUntilChanged().observe(viewLifecycleOwner) { program ->
            updateProgramInfo(program)
        }
        viewModel.currentPlayedTrackLive.distinctUntilChanged().observe(viewLifecycleOwner) { track ->
            updateNowPlaying(track)
        }
    }

    /**
     * Update the UI with a new program data.
     * This method is called whenever the view model emits new program data.
     * 
     * Updates:
     * - Program title
     * - Broadcaster(s) and presenter(s) information
     * - Program date/time range
     * - Program image
     * - Description
     * - Accessibility content descriptions
     */
    private fun updateProgramInfo(program: Program?) {
        val programFrom = program?.from
        // Dots are stripped after capitalising, so abbreviated date parts show without periods.
        val programDate = programFrom?.format(DateFormats.compactDateFormatter)?.capitalize()?.replace(".", "")
        // A null program leaves the subtitle empty rather than showing a partial range.
        val formattedTimeRange = if (program != null && programDate != null)
            programDate.appendDateRange(program.from, program.until)
        else null

        binding.apply {
            secondRow.contentDescription = requireContext().buildBroadcastDescription(
                program?.name ?: "",
                program?.coreBroadcasters,
                start = program?.from,
                end = program?.until
            )

            image.loadImageUrl(program?.getImageUrl())
            headerLayout.titleText.text = program?.name
            footerValue.text = program?.name
            subtitleView.text = formattedTimeRange
            // Two broadcasters A and B show as "A / B". Only a null program or list gives "-"; an
            // empty list gives "".
            titleView.text = program?.coreBroadcasters?.joinToString(" / ") { it.name.orEmpty() } ?: "-"
            val presenters = program?.radioPresenters?.joinToString(" / ") { it.name.orEmpty() } ?: ""
            // The presenter row is hidden when there are no names, but its description is still
            // updated.
            playerProgramPresenterContainer.isVisible = presenters.isNotEmpty()
            playerProgramPresenterContainer.contentDescription = getString(StringIds.presentersDescription, presenters)
            detailView.text = presenters

            // Process description
            val orgDescription = program?.description ?: getString(StringIds.noDescription)
            // HTML is removed first; setting the plain text as HTML collapses the whitespace left.
            orgDescription.htmlToPlainText().setHtmlText(summary)
        }
    }

    private fun updateNowPlaying(track: PlayedTrack?) {
        binding.apply {
            // telroRo fields win over the track's own song and artist.
            val songTitle = (track?.telroRo?.name ?: track?.song ?: "")
            val songArtist = track?.telroRo?.artist ?: track?.artist ?: ""
            // With no track the row is hidden and its description cleared.
            nowPlayingContainer.isVisible = track != null
            nowPlayingContainer.contentDescription =
                if (track != null) getString(StringIds.nowPlayingDescription, songTitle, songArtist) else ""
            songImage.loadImageUrl(track?.telroRo?.coverURL)
            badgeText.text = songTitle.ifEmpty { getString(StringIds.noSongTitle) }
            noteView.text = songArtist
        }

    }
}
