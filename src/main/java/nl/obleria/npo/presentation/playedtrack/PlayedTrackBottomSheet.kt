/*
 * Shows the details of one played track in a bottom sheet, taking every value from a
 * TrackViewModel owned by the parent fragment. When the view is created, populateViews fills the
 * header, cover, title, artist, summary and credit rows. It hides each row whose text is blank and
 * builds accessibility descriptions from the same values. setupTracking then publishes track info.
 * Values are read once per view creation, so the view model must hold the track before the sheet's
 * view is built.
 */
package nl.obleria.npo.presentation.playedtrack

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.extensions.convertParagraphsToBreaks
import app.extensions.loadImageUrl
import app.extensions.setHtmlText
import app.extensions.toHtmlLineBreaks
import app.resources.FeatureFlags
import app.resources.LayoutIds
import app.resources.StringIds
import app.tracks.TrackViewModel
import nl.obleria.npo.presentation.databinding.BottomSheetTelroRoBinding
import nl.obleria.npo.presentation.util.viewBinding

class PlayedTrackBottomSheet : BaseFragment() {
    private val binding: BottomSheetTelroRoBinding by viewBinding(BottomSheetTelroRoBinding::bind)
    override val layoutId: Int = LayoutIds.bottom_sheet_radio_track

    // The view model is shared with the parent fragment
    private val viewModel: TrackViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Track info is published once per visit, not again when the sheet's view is built anew.
     */
    private fun setupTracking() {
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.publishTrackInfo()
        }
    }

    private fun populateViews() {
        binding.headerInfo.closeButton.contentDescription = getString(StringIds.dialog_info_close_cta)
        binding.headerInfo.title.text = getString(StringIds.dialog_played_tracks_title)
        binding.headerInfo.closeButton.let {
            it.setOnClickListener { dismiss() }
        }

        binding.songImage.loadImageUrl(viewModel.coverUrl)

        with(binding) {
            textC.text = viewModel.title
            // The subtitle's visibility must be set before row7's description reads it back below.
            // For example, with artist "X" in a non-official build, the subtitle shows and row7
            // announces both title and artist.
            subtitle.isVisible = viewModel.artist.isNotBlank() && !FeatureFlags.official_app

            subtitle.text = viewModel.artist

            // The item description contains the artist name. The subtitle is hidden when
            // viewModel.artist is blank or in the official app, in which case only the
            // title is used.
            row7.contentDescription =
                if (subtitle.isVisible) getString(StringIds.played_track_item_description, viewModel.title, viewModel.artist) else viewModel.title

            summary.let {
                it.isVisible = viewModel.summary.isNotBlank()
                // The visibility set just above is read back here, so a blank summary leaves the
                // view gone and skips the HTML conversion entirely.
                if (it.isVisible) {
                    // The summary goes through both conversions in this order before it is
                    // rendered as HTML text.
                    val description = viewModel.summary.convertParagraphsToBreaks().toHtmlLineBreaks()
                    description.setHtmlText(it)
                }
            }

            // COMPOSER
            composersGroup.isVisible = viewModel.composers.isNotBlank()
            // The description is formatted even when composers is blank. In that case the group is
            // gone and so is not announced. The same pattern repeats for each credit group below.
            composersGroup.contentDescription = getString(StringIds.composer_item_description, viewModel.composers)
            dataText1.text = viewModel.composers

            // ORCHESTRA
            orchestrasGroup.isVisible = viewModel.orchestras.isNotBlank()
            orchestrasGroup.contentDescription = getString(StringIds.orchestra_item_description, viewModel.orchestras)
            value4.text = viewModel.orchestras

            // CONDUCTOR
            conductorsGroup.isVisible = viewModel.conductors.isNotBlank()
            conductorsGroup.contentDescription = getString(StringIds.conductor_item_description, viewModel.conductors)
            value1.text = viewModel.conductors

            // PERFORMER
            performersGroup.isVisible = viewModel.performers.isNotBlank()
            performersGroup.contentDescription = getString(StringIds.performer_item_description, viewModel.performers)
            value5.text = viewModel.performers

            // LABEL
            labelGroup.isVisible = viewModel.label.isNotBlank()
            labelGroup.contentDescription = getString(StringIds.label_item_description, viewModel.label)
            label2.text = viewModel.label

            // CATALOGUE
            labelNumberGroup.isVisible = viewModel.labelNumber.isNotBlank()
            labelNumberGroup.contentDescription = getString(StringIds.catalogue_nr_item_description, viewModel.labelNumber)
            value3.text = viewModel.labelNumber
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are filled on every view creation, while tracking only runs when the view
        // controller is not being recreated.
        populateViews()
        setupTracking()
    }
}
