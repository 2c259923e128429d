/*
 * Gives items a natural order by deprecation level first, then by hidden status, so they sort with
 * standard comparisons; compareTo only delegates to compareWith.
 */
package app.ordering

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun isHidden(): Boolean
    abstract fun getDeprecationLevel(): DeprecationLevelValue

    override fun compareTo(other: OrderedItem): Int = compareWith(other)

    /**
     * Returns 0 only when both levels compare equal and both items are equally hidden; the else
     * branch reuses that zero result.
     */
    fun compareWith(other: OrderedItem): Int {
        val deprecationResult = getDeprecationLevel().compareTo(other.getDeprecationLevel())
        return when {
            deprecationResult != 0 -> deprecationResult
            // Same level: a visible item sorts after a hidden one
            !this.isHidden() && other.isHidden() -> 1
            this.isHidden() && !other.isHidden() -> -1
            else -> deprecationResult
        }
    }
}
