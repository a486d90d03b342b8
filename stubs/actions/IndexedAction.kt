// Plain declaration of Crashlytics' merged metadata runnable (kind 22 persists the user id), used by app/presentation/handlers/MultiTaskRunnable kind 21.
package actions

class IndexedAction(val target: Any?, val kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internals are not part of this build")
}
