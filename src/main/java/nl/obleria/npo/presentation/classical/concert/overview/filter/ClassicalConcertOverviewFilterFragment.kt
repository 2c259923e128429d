/*
 * Shows a selectable list of programs for filtering the classical concert overview, using the view
 * model owned by the parent fragment. Once the view exists, the list is fed from that view model's
 * programs. Tapping a program filters the concerts, closes this fragment and records a title view.
 */
package nl.obleria.npo.presentation.classical.concert.overview.filter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import app.drasaria.ClassicalConcertOverviewFilterBaseFragment
import app.drasaria.ProgramListAdapter
import app.resources.LayoutIds
import app.resources.StringIds

import nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewViewModel
import nl.obleria.npo.presentation.databinding.ClassicalConcertsFilterFragmentBinding
import nl.obleria.npo.presentation.util.viewBinding

class ClassicalConcertOverviewFilterFragment : ClassicalConcertOverviewFilterBaseFragment() {

    private val binding by viewBinding(ClassicalConcertsFilterFragmentBinding::bind)
    override val layoutId: Int = LayoutIds.classical_concerts_filter_fragment

    // Shares the overview's view model through the parent fragment
    private val viewModel by viewModels<ClassicalConcertOverviewViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Built on first use in onViewCreated. The view model belongs to the parent, so it outlives
     * this fragment and can still record the view after dismiss.
     */
    private val filterAdapter: ProgramListAdapter by lazy {
        ProgramListAdapter {
            viewModel.filterConcerts(it)
            dismiss()
            viewModel.trackTitleView(it.name ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerSection.title.text = getString(StringIds.classical_concerts_filter_title)
        binding.headerSection.closeButton.setOnClickListener { dismiss() }

        with(binding.contentList) {
            adapter = filterAdapter
        }
        // Bound to the view lifecycle so updates stop with the view, and each emission replaces
        // the shown list.
        viewModel.programs.observe(viewLifecycleOwner) { filterAdapter.submitList(it) }
    }
}
