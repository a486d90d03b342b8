// Plain declarations of Play Core's in-app review service internals (shrunk y4.e_2 client, its service connection manager and logger, y4.c_2 request runnables), used by app/support/DispatchListener.requestReview.
package y4

import android.content.Context
import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

class e_2(context: Context) {
    @JvmField val b: Any? = context.packageName
    @JvmField val a: Manager? = null

    abstract class Manager {
        abstract val f: Any
        abstract val e: MutableCollection<Any?>
        abstract val k: AtomicInteger
        abstract val b: Logger
        abstract fun a(): Handler
    }

    abstract class Logger {
        abstract val b: String
        abstract fun b(message: String, vararg args: Any?)
    }

    companion object {
        @JvmField val c: Logger = object : Logger() {
            override val b = "ReviewService"
            override fun b(message: String, vararg args: Any?) {}
        }
    }
}

class c_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() = throw UnsupportedOperationException("Play Core internals are not part of this build")
}
