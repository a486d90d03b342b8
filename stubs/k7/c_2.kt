// Plain declarations of a shrunk library type whose e() is the lazy value, used by realm/transactions/SwitchedFunction0.
package k7

abstract class c_2 {
    abstract fun e(): Any?
}
