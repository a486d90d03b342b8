// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 6): kotlinx.coroutines' Handler dispatcher.
package dispatchers

import android.os.Handler

abstract class HandlerDispatcher {
    abstract val handler: Handler
}
