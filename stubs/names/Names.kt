// Plain declaration of kotlin-reflect's fully qualified name (FqName), which app/ui/adapter/ItemAdapterBase's variant 0 prints.
package names

interface QualifiedName
