// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's nullability annotation context.
package nullability

abstract class NullabilityContext {
    abstract val resolverContext: Any?
    abstract val applicability: Any?
}
