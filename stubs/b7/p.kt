// Plain declarations of a shrunk library holder of one value (c), used by realm/transactions/SwitchedFunction0.
package b7

abstract class p {
    abstract val c: Any?
}
