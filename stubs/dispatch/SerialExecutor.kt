// Plain declaration of a serial executor (schedules its next task), used by app/presentation/handlers/MultiTaskRunnable kind 18.
package dispatch

abstract class SerialExecutor {
    abstract fun scheduleNext()
}
