/*
 * Represents the null constant, whose expected type is the module's built-in nullable Nothing
 * type.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NullValue : ConstantValue<Nothing?>(null) {
    override fun expectedType(module: ModuleDescriptor): SimpleType = module.builtIns.nullableNothingType
}
