// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 10, 11): kotlin-reflect's runtime Java class, field and class ids.
package reflectjava

import names.ClassIdentifier
import names.QualifiedName

object RuntimeClassIds {
    @JvmStatic fun forClass(klass: Class<*>): ClassIdentifier = absent()
}

class RuntimeJavaClass(klass: Class<*>) {
    fun fqName(): QualifiedName = absent()
}

interface RuntimeJavaField

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
