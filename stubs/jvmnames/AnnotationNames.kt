// Plain declaration of kotlin-reflect's JVM annotation names (signatures/AnnotationConstants).
package jvmnames

object AnnotationNames {
    val ENHANCED_NULLABILITY_ANNOTATION: Any? = null
    val ENHANCED_MUTABILITY_ANNOTATION: Any? = null
}
