/*
 * Wraps an unsigned short constant whose bits are held in a signed Short. Its expected type is the
 * UShort class, looked up across the module's dependencies; if that class can't be found, an error
 * type of kind NOT_FOUND_UNSIGNED_TYPE is returned, so callers never get null.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class UShortValue(value: Short) : UnsignedValue<Short>(value) {
    override fun expectedType(module: ModuleDescriptor): KotlinType =
        module.findClassAcrossModuleDependencies(StandardNames.FqNames.uShort)
            ?.defaultType ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")

    /**
     * The short is widened to Int before printing, so a stored 9 prints as 9.toUShort().
     */
    override fun toString() = "${value.toInt()}.toUShort()"
}
