package app.events

import app.di.viewmodel.FlowStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/** Event bus from the sync layer to the activity: handlers post codes, the activity collects events. */
class SyncClient {
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events

    val handler = Handler()

    /** The session errors that need a new sign-in (bad auth) or a restart (FlowStage 0). */
    val refreshTokenExpired: Flow<Any?> = flow { events.filterIsInstance<ClientResetErrorCode>().collect(FlowStage(this, 0)) }

    inner class Handler {
        suspend fun handle(event: Any) {
            _events.emit(event)
        }
    }
}
