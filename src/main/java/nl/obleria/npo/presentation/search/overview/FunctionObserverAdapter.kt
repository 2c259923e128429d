/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to it. Through
 * FunctionAdapter, equality and hashing follow the wrapped function, so two wrappers of the same
 * function compare equal.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate() = function

    /**
     * Only objects that are both an Observer and a FunctionAdapter can be equal, and then only
     * when their delegates are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
