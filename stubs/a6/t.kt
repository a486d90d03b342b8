// Plain declarations of a Realm Kotlin holder of a native pointer (c), used by realm/transactions/SwitchedFunction0.
package a6

abstract class t {
    abstract val c: Any?
}
