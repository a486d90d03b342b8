// Plain declaration of Firebase's thread-check owner (the receiver of realm/transactions/BoundAction kinds 3-5).
package workers

class ThreadChecker

// Crashlytics' background worker (its disk-write executor), app/presentation/handlers/MultiTaskRunnable kind 21.
abstract class WorkerPool {
    abstract val diskWriter: java.util.concurrent.ExecutorService
}
