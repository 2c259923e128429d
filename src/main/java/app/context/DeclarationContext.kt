package app.context

import app.ai.KotlinType
import app.resolve.TypeResolutionContext
import kotlin.reflect.jvm.internal.impl.descriptors.a_2

/**
 * Context tied to one declaration descriptor; the receiver type and holder go to BaseContext.
 */
class DeclarationContext(
    val declarationDescriptor: a_2,
    receiverType: KotlinType,
    override val context: TypeResolutionContext,
    holder: TypeHolder
) : BaseContext(receiverType, holder), ContextOwner {
    /**
     * Only the descriptor is printed; the receiver type is left out.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
