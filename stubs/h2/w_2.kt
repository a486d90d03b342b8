// Plain declarations of the owner of the second local realm configuration (g = its migration), used by realm/transactions/SwitchedFunction0.
package h2

abstract class w_2 {
    abstract val g: Any?
}
