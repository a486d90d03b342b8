// Plain declaration of Crashlytics' session-files support (its store and session id), used by app/presentation/handlers/MultiTaskRunnable kind 23.
package reportdata

abstract class ReportSupport {
    abstract val store: Any?
    abstract val sessionId: Any?
}
