// Plain declarations of ProfileInstaller's async main-thread handler factory and its install runnable, used by app/presentation/handlers/MultiTaskRunnable kind 2.
package profiles

object AsyncHandlers {
    @JvmStatic fun create(looper: android.os.Looper): android.os.Handler = android.os.Handler.createAsync(looper)
}

class ProfileInstallTask(val context: android.content.Context, val kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("library internals are not part of this build")
}
