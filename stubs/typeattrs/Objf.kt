// Plain declaration of kotlin-reflect's Java type attributes (usage and flexibility as unboxed enums) for app/shared/ObjectFactory.
package typeattrs

abstract class TypeAttributes {
    abstract val raw: Boolean
    abstract val usage: Int
    abstract fun withFlexibility(flexibility: Int): TypeAttributes
}
