// Plain declarations of kotlinx.serialization's PolymorphicSerializer (a = base class), used by realm/transactions/SwitchedFunction0.
package ha

abstract class c_2 {
    abstract val a: Any?
}
