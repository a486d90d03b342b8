// Plain declaration of Crashlytics' report sender (its transport), used by app/presentation/handlers/MultiTaskRunnable kind 24.
package sending

abstract class ReportSender {
    abstract val transport: Any?
}
