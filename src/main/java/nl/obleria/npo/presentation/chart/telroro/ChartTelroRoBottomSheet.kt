/*
 * Shows one chart track in a bottom sheet. newInstance stores the track and chart title in the
 * arguments, and the lazy properties read them back. onViewCreated first fills the views and then
 * reports a page view. Each text row and classical-data group is shown only when its value is
 * non-blank, and each group gets a spoken description built from the same value. A missing track
 * leaves the fields empty rather than failing.
 */
package nl.obleria.npo.presentation.chart.telroro

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import analytics.PageTracking
import analytics.tracking.PageViewTracker
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.convertParagraphsToBreaks
import app.extensions.loadImageUrl
import app.extensions.setHtmlText
import app.extensions.toHtmlLineBreaks
import app.telroro.HiltBottomSheetFragment
import javax.inject.Inject
import nl.obleria.npo.domain.model.TelroRo
import app.resources.FeatureFlags
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.BottomSheetTelroRoBinding
import nl.obleria.npo.presentation.util.fragmentViewBinding

@AndroidEntryPoint
class ChartTelroRoBottomSheet : HiltBottomSheetFragment() {

    /**
     * Used only from bindViews, which onViewCreated calls after the view exists.
     */
    private val binding by fragmentViewBinding(BottomSheetTelroRoBinding::bind)

    @Inject
    lateinit var trackPageLoad: PageViewTracker

    override val layoutId = R.layout.bottom_sheet_radio_track

    /**
     * Null when there are no arguments; the title then stays empty and tracking sends an empty
     * chart name.
     */
    private val chartTitle by lazy { arguments?.getString("chartTitle") }

    private val telroRo by lazy {
        // From API 33 the typed getSerializable overload is used; older versions read untyped and
        // keep the value only if it is a TelroRo. A missing or mismatched value yields null,
        // leaving every field blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("telroRo", TelroRo::class.java)
        } else {
            val telroRoExtra = arguments?.getSerializable("telroRo")
            if (telroRoExtra is TelroRo) {
                telroRoExtra
            } else {
                null
            }
        }
    }

    private fun bindViews() {
        binding.headerInfo.closeButton.setOnClickListener { dismiss() }
        binding.headerInfo.titleText.text = chartTitle

        binding.songImage.loadImageUrl(telroRo?.coverURL)

        binding.textC.text = telroRo?.name
        val artist = telroRo?.artist
        // The artist is hidden when blank or in the official app.
        binding.subtitle.isVisible = !artist.isNullOrBlank() && !FeatureFlags.official_app
        binding.subtitle.text = artist
        // The spoken label includes the artist only when the artist line is shown. A non-blank
        // artist outside the official app gives name plus artist; otherwise it is just the track
        // name.
        binding.row7.contentDescription = if (binding.subtitle.isVisible) {
            getString(R.string.track_name_and_artist_content_description, telroRo?.name, artist)
        } else {
            telroRo?.name
        }

        val summary = telroRo?.summary
        binding.summary.isVisible = !summary.isNullOrBlank()
        if (binding.summary.isVisible) {
            // orEmpty only satisfies the nullable type, because summary is known non-blank here.
            // Paragraphs become breaks and then HTML line breaks before the text is set as HTML.
            val descriptionSpannable = summary.orEmpty().convertParagraphsToBreaks()
            val displayDescription = descriptionSpannable.toHtmlLineBreaks()
            displayDescription.setHtmlText(binding.summary)
        }

        val classicalData = telroRo?.classicalData

        // Each group below follows the same pattern: visibility comes from a non-blank value, the
        // description is formatted from that value even when the group is hidden, and then the
        // text is set.
        binding.composersGroup.isVisible = !classicalData?.composers.isNullOrBlank()
        binding.composersGroup.contentDescription =
            getString(R.string.composers_content_description, classicalData?.composers)
        binding.dataText1.text = classicalData?.composers

        binding.orchestrasGroup.isVisible = !classicalData?.orchestras.isNullOrBlank()
        binding.orchestrasGroup.contentDescription =
            getString(R.string.orchestras_content_description, classicalData?.orchestras)
        binding.value4.text = classicalData?.orchestras

        binding.conductorsGroup.isVisible = !classicalData?.conductors.isNullOrBlank()
        binding.conductorsGroup.contentDescription =
            getString(R.string.conductors_content_description, classicalData?.conductors)
        binding.value1.text = classicalData?.conductors

        binding.performersGroup.isVisible = !classicalData?.performers.isNullOrBlank()
        binding.performersGroup.contentDescription =
            getString(R.string.performers_content_description, classicalData?.performers)
        binding.value5.text = classicalData?.performers

        binding.labelGroup.isVisible = !classicalData?.label.isNullOrBlank()
        binding.labelGroup.contentDescription =
            getString(R.string.label_content_description, classicalData?.label)
        binding.label2.text = classicalData?.label

        binding.labelNumberGroup.isVisible = !classicalData?.labelNumber.isNullOrBlank()
        binding.labelNumberGroup.contentDescription =
            getString(R.string.label_number_content_description, classicalData?.labelNumber)
        binding.value3.text = classicalData?.labelNumber
    }

    private fun setupTracking() {
        // The page view is sent only through runIfNotRecreated on the inherited recreation state;
        // a null chart title, artist or name is sent as an empty string.
        viewControllerRecreationState.runIfNotRecreated {
            trackPageLoad(
                PageTracking.ChartTrack(
                    chart = chartTitle.orEmpty(),
                    artist = telroRo?.artist.orEmpty(),
                    track = telroRo?.name.orEmpty(),
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled before tracking, and both read the same lazy arguments, which are first
        // resolved during bindViews.
        bindViews()
        setupTracking()
    }

    companion object {
        /**
         * The values travel in the argument bundle, which the fragment keeps when the system
         * recreates it.
         */
        fun newInstance(telroRo: TelroRo, chartTitle: String): ChartTelroRoBottomSheet {
            return ChartTelroRoBottomSheet().apply {
                // These keys must match the ones read by chartTitle and telroRo.
                arguments = bundleOf("telroRo" to telroRo, "chartTitle" to chartTitle)
            }
        }
    }
}
