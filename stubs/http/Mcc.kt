// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 7): ktor's Headers (forEach over name and values).
package http

abstract class HeaderValues {
    abstract fun forEachEntry(body: (String, List<String>) -> Any?)
}
