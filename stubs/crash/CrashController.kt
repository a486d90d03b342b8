// Plain declarations of Crashlytics' controller (report sender, background worker, reports-handled
// task) under the names app/notification/AnalyticsTracker uses.
package crash

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

abstract class CrashController {
    abstract val reportSender: ReportSender
    abstract val backgroundWorker: BackgroundWorker
    abstract val reportsHandled: TaskCompletionSource<Void?>

    companion object {
        fun logAppExceptionEvents(controller: CrashController) {}
    }
}

interface ReportSender {
    fun sendReports(sessionId: String?, executor: Executor)
}

interface BackgroundWorker {
    val executor: Executor
}
