/*
 * A BaseContext tied to one class descriptor and a TypeResolutionContext, whose string form shows
 * the inherited type followed by that descriptor.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import app.resolve.TypeResolutionContext

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val context: TypeResolutionContext,
    holder: TypeHolder
) : BaseContext(receiverType, holder), ContextOwner {
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
