// Plain declaration of Firebase Storage's activity lifecycle listener registry, used by app/presentation/handlers/MultiTaskRunnable kind 10.
package scopes

abstract class ActivityScopes {
    abstract fun remove(listener: Any?)

    companion object {
        lateinit var instance: ActivityScopes
    }
}
