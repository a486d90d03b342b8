/*
 * Holds two shared annotation values, for nullability and mutability, each built once from a name
 * in AnnotationNames.
 */
package signatures

import annotations.FqNameAnnotations
import jvmnames.AnnotationNames

object AnnotationConstants {
    @JvmField
    val nullabilityAnnotation = FqNameAnnotations(AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

    @JvmField
    val mutabilityAnnotation = FqNameAnnotations(AnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
