/*
 * Exposes a module's built-in Int, Long, Byte and Short types as one list, rebuilt on every read.
 */
package app.constants

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

val ModuleDescriptor.integralTypes: Collection<SimpleType>
    get() = listOf(
        builtIns.intType, builtIns.longType,
        builtIns.byteType, builtIns.shortType
    )
