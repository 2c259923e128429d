/*
 * Shows the sleep-timer screen in a Compose view, switching between a duration picker and a
 * running-timer view based on the view model's timerActive value. onViewCreated sets up the
 * toolbar, then the observer that rebuilds the content, then page tracking.
 */
package nl.obleria.npo.presentation.sleeptimer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.providers.EnvironmentTypeProvider
import app.resources.LayoutIds
import app.resources.StringIds
import javax.inject.Inject
import nl.obleria.npo.presentation.databinding.FragmentSleeptimerBinding
import nl.obleria.npo.presentation.sleeptimer.ui.SleepTimerActive
import nl.obleria.npo.presentation.sleeptimer.ui.SleepTimerSelection
import nl.obleria.npo.presentation.util.viewBinding

class SleepTimerFragment : SleepTimerFragmentBase(LayoutIds.fragment_sleeptimer) {
    private val binding by viewBinding(FragmentSleeptimerBinding::bind)

    @Inject
    lateinit var viewModelFactory: EnvironmentTypeProvider
    /**
     * Scoped to the host activity, so the timer state outlives this fragment's view and is shared
     * with any fragment of that activity asking for the same type.
     */
    private val viewModelLazy: SleepTimerViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupObservables()
        setupTracking()
    }

    private fun setupObservables() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed; each
        // new value replaces the whole Compose content.
        viewModelLazy.timerActive.observe(viewLifecycleOwner) { isActive ->
            binding.composeView.setContent {
                // The picker only gets a callback that starts the timer with the chosen value,
                // while the active view receives the whole view model.
                if (isActive) {
                    SleepTimerActive(viewModelLazy, { viewModelLazy.stopTimer() })
                } else {
                    SleepTimerSelection({ viewModelLazy.startTimer(it) })
                }
            }
        }
    }

    private fun setupTracking() {
        // The page-loaded event is sent for the first view only, not again when the view is built
        // anew on return from the back stack.
        viewControllerRecreationState.runIfNotRecreated {
            viewModelLazy.trackPageLoaded()
        }
    }

    private fun setupToolbar() {
        binding.footer.title.setText(StringIds.sleeptimer_title)
        val toolbar = binding.footer.toolbar
        observeBottomNavMenu(toolbar)
        val toolbarBackground = binding.footer.toolbarBackground
        setupToolbar(toolbar, toolbarBackground)
    }
}
