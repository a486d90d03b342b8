// Plain declarations of WorkManager's WorkerWrapper (its result future) and AbstractFuture's state field, used by app/presentation/handlers/MultiTaskRunnable kinds 22, 26.
package work

abstract class WorkRunner {
    abstract val resultFuture: StatefulFuture
}

abstract class StatefulFuture {
    abstract val state: Any?
}
