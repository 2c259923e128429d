package app.constants

import descriptors.ModuleDescriptor
import types.SimpleType

/**
 * The null constant is typed Nothing?, whose only value is null.
 */
class NullValue : ConstantValue<Nothing?>(null) {
    override fun expectedType(module: ModuleDescriptor): SimpleType = module.builtIns.nullableNothingType
}
