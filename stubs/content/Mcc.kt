// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 7): ktor's OutgoingContent headers.
package content

import http.HeaderValues

abstract class OutgoingBody {
    abstract fun headers(): HeaderValues
}
