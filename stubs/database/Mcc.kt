// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 12): Realm's mutable realm copy.
package database

abstract class MutableStore {
    abstract fun copyToStore(instance: Any?, policy: Int): Any?
}
