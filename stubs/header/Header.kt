// Plain declarations of ktor's header value parameter and header separator set (HeaderValueParam, HeaderValueWithParameters' separators), under the names app/menu/BroadcastMenuHolder's kind 3 uses.
package header

class HeaderParameter(val name: String, val value: String)

object HeaderSeparators {
    @JvmField
    val separators: Set<Char> = setOf('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r')
}
