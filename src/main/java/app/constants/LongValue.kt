/*
 * Wraps a Long constant, reports the module's built-in Long type, and renders itself as Kotlin
 * source.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class LongValue(value: Long) : IntegralValue<Long>(value) {
    override fun expectedType(module: ModuleDescriptor): SimpleType =
        module.builtIns.longType

    /**
     * A value of 5 prints as 5.toLong().
     */
    override fun toString() = "${value}.toLong()"
}
