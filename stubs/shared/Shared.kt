// Plain declarations of a library debug logger and WorkManager's retry result, used by app/presentation/handlers/MultiTaskRunnable kinds 1, 27.
package shared

object Logging {
    @JvmStatic fun debug(message: String) {
        android.util.Log.d("FIAM.Headless", message)
    }
}

class RetryResult
