// WorkManager's ConstraintTrackingWorker private fields under the shrunk names app/presentation/handlers/MultiTaskRunnable
// (last kind) uses: f its lock, n constraints unmet, o its result future; plain declarations.
package androidx.work.impl.workers

val ConstraintTrackingWorker.f: Any get() = absent()
val ConstraintTrackingWorker.n: Boolean get() = absent()
val ConstraintTrackingWorker.o: WorkResultFuture get() = absent()

interface WorkResultFuture {
    fun set(value: Any?): Boolean
    fun setFuture(future: Any?): Boolean
}

private fun absent(): Nothing = throw UnsupportedOperationException("WorkManager internals are not part of this build")
