// Plain declaration of the library metadata type that signatures/SessionContext holds.
package metadata

class Metadata

// kotlin-reflect's metadata name resolver (app/ui/adapter/ItemAdapterBase variant 0).
interface NameTable
