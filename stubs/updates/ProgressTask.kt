// Plain declaration of a futures transform step (its future, its source), used by app/presentation/handlers/MultiTaskRunnable kind 26.
package updates

abstract class ProgressTask {
    abstract val future: work.StatefulFuture
    abstract val source: Source

    interface Source {
        fun start(): Any?
    }
}
