// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's simple type and its constructor.
package types

interface ConcreteType {
    fun typeConstructor(): ConcreteTypeConstructor
}

interface ConcreteTypeConstructor {
    fun classifier(): Any?
}
