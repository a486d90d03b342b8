// Plain declaration of WorkManager's constraint tracker (its current state), used by app/presentation/handlers/MultiTaskRunnable kind 25.
package tracking

abstract class StateTracker {
    abstract val currentState: Any?
}
