/*
 * Wraps an untyped function as a LiveData observer that passes every value to it and compares
 * equal by the wrapped function.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Because equality with other FunctionAdapter observers depends on the delegate, a new wrapper
     * around the same function matches an earlier one when observers are removed.
     */
    override fun equals(that: Any?) = that is Observer<*> && that is FunctionAdapter && getFunctionDelegate() == that.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()

}
