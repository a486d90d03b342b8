// Plain declarations of kotlin-reflect's nullability qualifier, type enhancement info and the
// not-null qualifier preset, under the names signatures/ uses.
package signatures

enum class Filter { NULLABLE, NOT_NULL, FORCE_FLEXIBILITY }

class IndexedQualifiers(map: Map<Int, signatures.Annotation>)

object QualifierPresets {
    @JvmField val SPLITERATOR_QUALIFIER = signatures.Annotation(Filter.NOT_NULL, false)
}
