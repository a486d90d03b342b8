// Plain declaration of the library metadata type that signatures/SessionContext holds.
package metadata

class Metadata
