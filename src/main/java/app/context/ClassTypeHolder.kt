package app.context

import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * Wraps a ClassDescriptor; equality and hash code follow the wrapped descriptor.
 */
class ClassTypeHolder(
    override val classDescriptor: ClassDescriptor, parent: ClassTypeHolder?
) : TypeHolder, ClassDescriptorHolder {
    // Falls back to this holder when no parent is given
    private val root = parent ?: this
    private val originalDescriptor = classDescriptor

    /**
     * The type is always the wrapped descriptor's default type.
     */
    override fun getType(): SimpleType = classDescriptor.defaultType

    /**
     * Holders of other types compare the non-null descriptor with null, so they are never equal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
    }

    /**
     * Hashes the same descriptor that equals compares, so equal holders share a hash.
     */
    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
