// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 0, 13): kotlin-reflect's enum-entry table and a holder built from it.
package shared

import descriptors.RuntimeConfig

abstract class SharedContainer {
    abstract val entriesByName: Any?
    abstract val entryNames: Any?
}

class SharedHolder(container: SharedContainer, config: RuntimeConfig, kind: Int, flag: Boolean)
