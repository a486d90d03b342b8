// Plain declaration of kotlin-reflect's JVM primitive type (its descriptor) for signatures/SignatureBuilder,
// with the boolean constant app/navdata/CrystalIdLambda sets as a return type.
package primitives

interface PrimitiveType {
    val desc: String

    companion object {
        @JvmField val BOOLEAN: PrimitiveType = object : PrimitiveType {
            override val desc = "Z"
        }
    }
}
