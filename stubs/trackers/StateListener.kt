// Plain declaration of WorkManager's constraint listener (its last state, callback), used by app/presentation/handlers/MultiTaskRunnable kind 25.
package trackers

abstract class StateListener {
    abstract var lastState: Any?
    abstract val callback: Any?
    abstract fun notifyChange(callback: Any?, state: Any?)
}
