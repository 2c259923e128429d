/*
 * Shows the sleep timer as a bottom sheet whose body switches between a running-timer view and a
 * duration picker. After the base view is created, it sets the title and close button. It then
 * observes timerActive on an activity-scoped view model and rebuilds the Compose content on each
 * change.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.sleeptimer.di.SleepTimerBottomSheetBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.obleria.npo.presentation.databinding.FragmentSleeptimerBottomsheetBinding
import nl.obleria.npo.presentation.sleeptimer.ui.SleepTimerActive
import nl.obleria.npo.presentation.sleeptimer.ui.SleepTimerSelection
import nl.obleria.npo.presentation.util.viewBinding
import app.providers.EnvironmentTypeProvider
import app.resources.LayoutIds
import app.resources.StringIds

@AndroidEntryPoint
class SleepTimerBottomSheetFragment : SleepTimerBottomSheetBaseFragment() {
    @Inject
    lateinit var viewModelFactory: EnvironmentTypeProvider

    override val layoutId = LayoutIds.fragment_sleeptimer_bottomsheet
    /**
     * The view model is scoped to the hosting activity, so the timer state is shared with other
     * users of it in that activity and outlives this sheet.
     */
    private val viewModel by activityViewModels<SleepTimerViewModel>()
    private val binding by viewBinding(FragmentSleeptimerBottomsheetBinding::bind)
    /**
     * This is fixed at false, so isDismissible never reports true. The close button calls dismiss
     * itself.
     */
    private val dismissible = false

    override fun isDismissible(): Boolean {
        return dismissible
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Shows either the running timer or the duration selection
        viewModel.timerActive.observe(viewLifecycleOwner) { isActive ->
            binding.composeView.setContent {
                // Each emission replaces the whole Compose content. The stop and start callbacks
                // both route back to the view model.
                if (isActive) {
                    SleepTimerActive(viewModel) { viewModel.stopTimer() }
                } else {
                    SleepTimerSelection({ viewModel.startTimer(it, true) })
                }
            }
        }
    }

    private fun setupViews() {
        binding.buttonBar.title.setText(StringIds.sleeptimer_title)
        binding.buttonBar.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
