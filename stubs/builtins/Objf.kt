// Plain declarations of kotlin-reflect's built-ins lookup and built-ins (the Nothing type) for app/shared/ObjectFactory.
package builtins

import descriptors.TypeParameter
import types.KotlinType

object BuiltInsUtils {
    @JvmStatic
    fun builtInsOf(descriptor: TypeParameter): KotlinBuiltIns =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}

interface KotlinBuiltIns {
    fun nothingType(): KotlinType
}
