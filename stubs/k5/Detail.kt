// Plain declarations of the library internals app/diagnostics/RolloutsStateUpdater uses: Crashlytics' workers (d_2) and the worker (b) that queues a task (a).
package k5

abstract class d_2 {
    abstract val b: Worker

    abstract class Worker {
        abstract fun a(task: Runnable): Any?
    }
}
