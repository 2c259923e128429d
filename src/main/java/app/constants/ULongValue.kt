/*
 * Wraps an unsigned long constant whose bits are held in a signed Long. Its expected type is the
 * ULong class, looked up across the module's dependencies; if that class can't be found, an error
 * type of kind NOT_FOUND_UNSIGNED_TYPE is returned, so callers never get null.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ULongValue(value: Long) : UnsignedValue<Long>(value) {
    override fun expectedType(module: ModuleDescriptor): KotlinType =
        module.findClassAcrossModuleDependencies(StandardNames.FqNames.uLong)
            ?.defaultType ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")

    /**
     * A stored 42 prints as 42.toULong().
     */
    override fun toString() = "${value}.toULong()"
}
