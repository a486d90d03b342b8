// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 8): ktor's request logger buffer.
package logging

abstract class RequestLogger {
    abstract val buffer: StringBuilder
    abstract fun flush()
}
