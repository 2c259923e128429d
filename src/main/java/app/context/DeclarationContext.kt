/*
 * A BaseContext bound to a declaration descriptor, carrying a receiver type, TypeHolder and
 * TypeResolutionContext, whose string form shows only the descriptor.
 */
package app.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import app.resolve.TypeResolutionContext
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val context: TypeResolutionContext,
    holder: TypeHolder
) : BaseContext(receiverType, holder), ContextOwner {
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
