// Plain declaration of a futures completer holding its target future, used by app/presentation/handlers/MultiTaskRunnable kind 16.
package completers

abstract class CompletionHolder {
    abstract val target: Any?
}
