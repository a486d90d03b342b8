// Plain declaration of kotlin-reflect's classifier lookup in a module (findClassifierAcrossModuleDependencies), for app/ui/adapter/ViewHolderMapper.
package lookup

import descriptors.ClassRef
import descriptors.Classifier
import descriptors.ModuleInfo

object Lookups {
    @JvmStatic
    fun findClassifier(module: ModuleInfo?, classRef: ClassRef): Classifier? =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
