// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 15): kotlin-reflect's annotation argument helpers and qualifier applicability.
package typequalifiers

import annotations.AnnotationDescriptor

object AnnotationValues {
    @JvmStatic fun firstArgument(annotation: AnnotationDescriptor, name: Any?): Any? = absent()
    @JvmStatic fun enumValueNames(value: Any, flag: Boolean): List<String> = absent()
}

enum class QualifierApplicability { TYPE_PARAMETER_BOUNDS }

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
