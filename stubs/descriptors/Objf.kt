// Plain declaration of kotlin-reflect's type parameter descriptor (its variance as an unboxed enum) for app/shared/ObjectFactory (issue 16).
package descriptors

interface TypeParameter {
    fun varianceKind(): Int
}
