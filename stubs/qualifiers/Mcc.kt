// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 14, 15): kotlin-reflect's Java type qualifiers by index and a type with its defaults.
package qualifiers

abstract class IndexedQualifiers {
    abstract val byIndex: Map<Int, Any?>?
}

abstract class TypeQualifiers {
    companion object {
        @JvmField val NONE: TypeQualifiers = object : TypeQualifiers() {}
    }
}

abstract class TypeAndDefaults {
    abstract val type: Any?
}
