/*
 * Collects a method signature as a list of parameter types and a return type. Each type is paired
 * with optional qualifiers keyed by position. The return type starts as the JVM void descriptor V,
 * and each setter replaces it.
 */
package signatures

import builders.ClassSignatureBuilder
import primitives.PrimitiveType

import java.util.ArrayList

// The owner is part of the constructor signature only; it is not stored.
class SignatureBuilder(
    owner: ClassSignatureBuilder,
    @JvmField val internalName: String
) {
    @JvmField
    val parameters: ArrayList<Any?> = ArrayList()

    @JvmField
    var returnType: Pair<String, IndexedQualifiers?> = Pair("V", null)

    fun addParameter(type: String, vararg qualifiers: signatures.Annotation) {
        // With no qualifiers the pair holds null; otherwise each qualifier is keyed by its vararg
        // index, so (a, b) gives {0=a, 1=b}.
        parameters.add(Pair(type, if (qualifiers.isNotEmpty()) IndexedQualifiers(qualifiers.withIndex().associateBy({ it.index }, { it.value })) else null))
    }

    fun setReturnType(type: String, vararg qualifiers: signatures.Annotation) {
        // Unlike addParameter, this always builds an IndexedQualifiers, even when no qualifiers
        // are passed.
        returnType = Pair(type, IndexedQualifiers(qualifiers.withIndex().associateBy({ it.index }, { it.value })))
    }

    fun setReturnTypeDescriptor(type: PrimitiveType) {
        returnType = Pair(type.desc, null)
    }
}
