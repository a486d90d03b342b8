// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 12, 13): Realm sync's user (partition) and a scoped dispatcher.
package sync

import dispatching.DispatcherHolder
import shared.SharedHolder

abstract class SyncUser {
    abstract val partition: String
}

class ScopedDispatcher(holder: DispatcherHolder, shared: SharedHolder?)
