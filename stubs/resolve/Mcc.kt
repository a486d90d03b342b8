// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 10): kotlin-reflect's class id of a descriptor.
package resolve

import descriptors.ClassDeclaration
import names.ClassIdentifier

object DescriptorClassIds {
    @JvmStatic
    fun forDescriptor(descriptor: ClassDeclaration): ClassIdentifier? = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
