/*
 * Wraps a String constant, reports the module's built-in String type, and renders itself as a
 * Kotlin literal.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class StringValue(value: String) : ConstantValue<String>(value) {
    override fun expectedType(module: ModuleDescriptor): SimpleType =
        module.builtIns.stringType

    /**
     * The text is placed between double quotes, so abc prints as "abc".
     */
    override fun toString() = "\"$value\""
}
