// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 10, 11, 15): kotlin-reflect's Java resolver context.
package contexts

abstract class ResolverContext {
    abstract val components: Any?
}
