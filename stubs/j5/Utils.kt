// Plain declarations of the shrunk helpers app/support/DispatchListener uses: j5.l_2 (the review request holder) and j5.h (Crashlytics' stream-to-string and quiet close).
package j5

import java.io.Closeable
import java.io.InputStream

class l_2 {
    @JvmField var b: Any? = null
    @JvmField var a_2: Any? = null
}

object h {
    @JvmStatic fun i(stream: InputStream): String = stream.bufferedReader().readText()

    @JvmStatic fun b(closeable: Closeable?, message: String) {
        try { closeable?.close() } catch (e: java.io.IOException) { android.util.Log.e("FirebaseCrashlytics", message, e) }
    }
}
