package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.obleria.npo.presentation.util.ViewControllerRecreationStateHelper

/**
 * Base of the app's bottom sheets and filter sheets: the sheet names its layout in [layoutId] and
 * this base inflates it as the sheet's content. A sheet that must not close by a tap outside or
 * by back returns false from [isDismissible]; it then closes only through its own dismiss calls.
 */
abstract class BaseFragment : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    lateinit var viewControllerRecreationState: ViewControllerRecreationStateHelper

    open fun isDismissible(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = isDismissible()
        viewControllerRecreationState = ViewControllerRecreationStateHelper(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(layoutId, container, false)
}
