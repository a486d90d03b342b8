// Plain declaration of a callable result source, used by app/presentation/handlers/MultiTaskRunnable kind 8.
package sources

interface ResultSource {
    fun load(): Any?
}
