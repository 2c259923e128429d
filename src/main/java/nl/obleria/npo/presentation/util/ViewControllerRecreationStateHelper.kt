package nl.obleria.npo.presentation.util

import androidx.fragment.app.Fragment

/**
 * Tells a fragment's first view from the views it builds again when it comes back from the back
 * stack, so that work such as page tracking runs once per visit.
 */
class ViewControllerRecreationStateHelper(fragment: Fragment) {
    private var hasHadView = false
    private var isRecreated = false

    init {
        // A new view owner is set before onViewCreated runs.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) {
                isRecreated = hasHadView
                hasHadView = true
            }
        }
    }

    fun runIfNotRecreated(action: () -> Unit) {
        if (!isRecreated) action()
    }
}
