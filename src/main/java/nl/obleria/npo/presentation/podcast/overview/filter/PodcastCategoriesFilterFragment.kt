/*
 * Shows the podcast categories in a list and applies the tapped one as the overview's filter. It
 * reads and writes the parent fragment's PodcastOverviewViewModel, so the overview sees the new
 * filter. A tap filters, closes this fragment, then records the click.
 */
package nl.obleria.npo.presentation.podcast.overview.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import nl.obleria.npo.presentation.databinding.PodcastCategoriesFilterFragmentBinding
import base.BaseFragment
import filtersheet.CategoryAdapter
import nl.obleria.npo.presentation.podcast.overview.PodcastOverviewViewModel
import nl.obleria.npo.presentation.util.fragmentViewBinding
import app.resources.LayoutIds
import app.resources.StringIds

class PodcastCategoriesFilterFragment : Hilt_PodcastCategoriesFilterFragment() {

    override val layoutId = LayoutIds.podcastCategoriesFilterFragment

    private val binding by fragmentViewBinding(PodcastCategoriesFilterFragmentBinding::bind)

    // Shares the overview's view model through the parent fragment
    private val viewModel: PodcastOverviewViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Built lazily on first use in onViewCreated. The filter is applied before dismiss, and
     * tracking follows.
     */
    private val filterAdapter by lazy {
        CategoryAdapter {
            viewModel.filterPodcasts(it)
            dismiss()

            // A null category name is tracked as an empty string.
            viewModel.trackFilterClick(it.name.orEmpty())
        }
    }

    /**
     * The unused View parameter lets the method reference serve as the close button's click
     * listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title.text = getString(StringIds.podcastCategoriesFilterTitle)
        binding.toolbar.closeButton.setOnClickListener(this::onCloseClick)
        binding.itemList.adapter = filterAdapter

        // Observing with viewLifecycleOwner ends updates once the view is destroyed, so the list
        // never reaches a stale binding.
        viewModel.getFilterCategories.observe(viewLifecycleOwner) { categories ->
            filterAdapter.submitList(categories)
        }
    }
}
