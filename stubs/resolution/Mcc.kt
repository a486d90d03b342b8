// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 10, 11): kotlin-reflect's Java annotation resolution and runtime class lookup.
package resolution

import contexts.ResolverContext

object ResolverSupport {
    @JvmStatic fun resolveAnnotations(context: ResolverContext, owner: Any?): Any? = absent()
    @JvmStatic fun kotlinClassOf(klass: Class<*>): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
