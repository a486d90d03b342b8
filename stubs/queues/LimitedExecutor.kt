// Plain declaration of a permit-limited executor (its semaphore, next task), used by app/presentation/handlers/MultiTaskRunnable kind 17.
package queues

abstract class LimitedExecutor {
    abstract val permits: Any?
    abstract fun scheduleNext()
}
