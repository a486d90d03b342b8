// Plain declarations of a settable future (value, failure) and a thread factory's settings (priority, StrictMode policy), used by app/presentation/handlers/MultiTaskRunnable kinds 15, 16.
package executors

interface ResultSetter {
    fun set(value: Any?): Boolean
    fun setException(exception: Throwable): Boolean
}

abstract class ThreadSettings {
    abstract val priority: Int
    abstract val threadPolicy: android.os.StrictMode.ThreadPolicy?
}
