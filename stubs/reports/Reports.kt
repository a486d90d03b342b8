// Plain declarations of Crashlytics' data-collection settings (ReportController), core and controller (crash handler,
// session id, event store, user metadata), used by app/presentation/handlers/MultiTaskRunnable kinds 19 to 21.
package reports

import java.util.concurrent.atomic.AtomicBoolean

abstract class ReportController {
    abstract fun writeFlag(key: String?, value: Boolean?)
}

abstract class ReportingCore {
    abstract val controller: CrashController
}

abstract class CrashController {
    abstract val crashHandler: CrashHandler?
    abstract val eventStore: EventStore
    abstract val metadata: UserMetadata
    abstract fun currentSessionId(): String?
}

abstract class CrashHandler {
    abstract val handlingCrash: AtomicBoolean
}

abstract class EventStore {
    abstract fun persistEvent(event: Throwable?, thread: Thread, sessionId: String, type: String, timestamp: Long, includeAll: Boolean)
}

abstract class UserMetadata {
    abstract val userValue: Any?
    abstract val worker: Any?
}
