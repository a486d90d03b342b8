// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 10): kotlin-reflect's synthetic Java parts provider.
package synthetic

import contexts.ResolverContext
import descriptors.ClassDeclaration
import names.SimpleName

interface SyntheticPartsProvider {
    fun generateNestedClass(context: ResolverContext, owner: ClassDeclaration, name: SimpleName, result: MutableList<ClassDeclaration>)
}
