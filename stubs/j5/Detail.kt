// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Crashlytics' enqueued report (b_2: session id b, report file c).
package j5

import java.io.File

abstract class b_2 {
    abstract val b: Any?
    abstract val c: File
}
