// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 5): kotlinx.coroutines' completed deferred value.
package coroutines

abstract class DeferredValue {
    abstract fun getCompleted(): Any?
}
