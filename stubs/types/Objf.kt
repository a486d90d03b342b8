// Plain declarations of kotlin-reflect's type projections, type constructor and star projection for app/shared/ObjectFactory.
package types

import descriptors.TypeParameter
import typeattrs.TypeAttributes

interface Projection

class SimpleProjection(val projectionKind: Int, val type: KotlinType) : Projection

interface TypeConstructor {
    val parameters: List<TypeParameter>
}

object TypeUtils {
    @JvmStatic
    fun starProjection(parameter: TypeParameter, attributes: TypeAttributes): Projection =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
