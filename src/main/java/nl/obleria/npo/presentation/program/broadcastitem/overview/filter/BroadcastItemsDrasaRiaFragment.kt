/*
 * Shows program filters from the parent fragment's BroadcastItemsViewModel in a list that can be
 * closed. Tapping a filter stores it in that shared view model, closes this fragment and then
 * records the click.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.resources.R
import jp.FilterAdapter
import base.BaseFragment
import nl.obleria.npo.presentation.databinding.PodcastCategoriesFilterFragmentBinding
import nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsViewModel
import nl.obleria.npo.presentation.util.viewBinding

class BroadcastItemsDrasaRiaFragment : Hilt_BroadcastItemsDrasaRiaFragment() {

    /**
     * This binding class must match the layout named by layoutId.
     */
    private val binding by viewBinding(PodcastCategoriesFilterFragmentBinding::bind)

    override val layoutId = R.layout.podcast_categories_filter_fragment

    /**
     * Scoping to the parent fragment gives this fragment the parent's view model instance, so a
     * selection made here reaches the parent.
     */
    private val viewModel by viewModels<BroadcastItemsViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The adapter is built lazily, on first use in onViewCreated.
     */
    private val filterAdapter by lazy {
        FilterAdapter { clickedFilter ->
            viewModel.updateSelectedDrasaRia(clickedFilter)
            // The click is tracked after dismiss; the view model belongs to the parent fragment,
            // so it is still available.
            dismiss()
            viewModel.trackDrasaRiaClick()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.toolbar.title.text = getString(R.string.program_filter_title)
        binding.toolbar.closeButton.setOnClickListener(::onCloseClicked)

        binding.itemList.apply {
            adapter = filterAdapter
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each new
        // list replaces the one shown.
        viewModel.programFilters.observe(viewLifecycleOwner) { filters ->
            filterAdapter.submitList(filters)
        }
    }

    /**
     * The view parameter is not used; it lets this method serve as the click listener reference.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
