// Plain declaration of ktor's URLBuilder.takeFrom under the name app/http/request uses.
package interop

import http.HeadersBuilder

object NativeInterop {
    fun copyInto(target: HeadersBuilder, source: HeadersBuilder) {}
}
