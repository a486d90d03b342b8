// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's primitive type of a classifier and the Target annotation name.
package builtins

object BuiltIns {
    @JvmStatic fun primitiveTypeOf(classifier: Any): Any? = absent()
}

object StandardAnnotations {
    val TARGET: Any get() = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
