// Plain declarations of kotlin-reflect's nullability qualifier, type enhancement info and the
// not-null qualifier preset, under the names signatures/ uses; Target holds kotlin-reflect's not-platform
// and not-nullable qualifiers (app/navdata/CrystalIdLambda's signature kinds).
package signatures

enum class Filter { NULLABLE, NOT_NULL, FORCE_FLEXIBILITY }

class IndexedQualifiers(map: Map<Int, signatures.Annotation>)

object QualifierPresets {
    @JvmField val SPLITERATOR_QUALIFIER = signatures.Annotation(Filter.NOT_NULL, false)
}

object Target {
    @JvmField val DEFAULT = signatures.Annotation(Filter.NOT_NULL, false)
    @JvmField val ALTERNATE = signatures.Annotation(Filter.NOT_NULL, true)
}
