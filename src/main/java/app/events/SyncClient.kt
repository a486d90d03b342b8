package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Event bus from the sync layer to the activity: handlers post codes, the activity collects events. */
class SyncClient {
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events

    val handler = Handler()

    inner class Handler {
        suspend fun handle(event: Any) {
            _events.emit(event)
        }
    }
}
