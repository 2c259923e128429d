/*
 * Wraps a Short constant, reports the module's built-in Short type, and renders itself as Kotlin
 * source.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ShortValue(value: Short) : IntegralValue<Short>(value) {
    override fun expectedType(module: ModuleDescriptor): SimpleType =
        module.builtIns.shortType

    /**
     * A value of 7 prints as 7.toShort().
     */
    override fun toString() = "${value}.toShort()"
}
