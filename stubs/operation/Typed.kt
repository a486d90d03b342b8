// Plain declaration of kotlin-reflect's receiver value (a typed value), implemented by operation/*.
package operation

import types.KotlinType

interface Typed {
    fun getType(): KotlinType
}
