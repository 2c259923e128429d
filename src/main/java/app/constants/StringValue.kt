package app.constants

import descriptors.ModuleDescriptor
import types.SimpleType

class StringValue(value: String) : ConstantValue<String>(value) {
    override fun expectedType(module: ModuleDescriptor): SimpleType =
        module.builtIns.stringType

    /**
     * Wraps the raw value in double quotes; inner characters are not escaped.
     */
    override fun toString() = "\"$value\""
}
