package app.constants

import descriptors.ModuleDescriptor
import types.SimpleType

/**
 * Built anew on each access, in Int, Long, Byte, Short order.
 */
val ModuleDescriptor.integralTypes: Collection<SimpleType>
    get() = listOf(
        builtIns.intType, builtIns.longType,
        builtIns.byteType, builtIns.shortType
    )
