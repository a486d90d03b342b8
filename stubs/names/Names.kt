// Plain declaration of kotlin-reflect's fully qualified name (FqName), which app/ui/adapter/ItemAdapterBase's variant 0 prints
// (isRoot, asString, parent: app/callbacks/MultiCaseCallback kinds 10, 11).
package names

interface QualifiedName {
    fun isRoot(): Boolean
    fun asString(): String
    fun parent(): QualifiedName
}
