// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's declaration and function descriptors and the enum entry descriptor factory.
package descriptorsimpl

import descriptors.ClassDeclaration
import names.SimpleName
import storage.LazyValue
import storage.Storage

interface DeclarationBase {
    fun getName(): SimpleName
}

interface SimpleFunction : DeclarationBase

object EnumEntryDescriptor {
    @JvmStatic
    fun create(storage: Storage, container: Any?, name: SimpleName, values: LazyValue, annotations: Any?, source: Any?): ClassDeclaration = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
