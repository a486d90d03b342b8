// Plain declaration of kotlin-reflect's JVM primitive type (its descriptor) for signatures/SignatureBuilder.
package primitives

interface PrimitiveType {
    val desc: String
}
