/*
 * Wraps a ClassDescriptor as a key whose equality and hash follow the descriptor and whose type is
 * the descriptor's default type.
 */
package operation

import descriptors.ClassDescriptor
import types.KotlinType

class ClassDescriptorKey(val classDescriptor: ClassDescriptor) : Typed {

    override fun getType(): KotlinType {
        return classDescriptor.getDefaultType()
    }

    override fun equals(o: Any?): Boolean {
        val that = if (o is ClassDescriptorKey) o else null
        // For any other argument type, that is null, so the comparison is false.
        return classDescriptor == that?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + classDescriptor.getDefaultType() as Any + '}'.toString()
    }
}
