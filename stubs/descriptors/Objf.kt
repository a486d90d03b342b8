// Plain declaration of kotlin-reflect's type parameter descriptor (its variance as an unboxed enum) for app/shared/ObjectFactory.
package descriptors

interface TypeParameter {
    fun varianceKind(): Int
}
