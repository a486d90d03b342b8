// Plain declarations of kotlin-reflect's deserialization components (d = member deserializer), used by realm/transactions/SwitchedFunction0.
package d9

abstract class a {
    abstract val d: Deserializer

    abstract class Deserializer {
        abstract fun a(owner: Any?, proto: W8.c_2): Any?
    }
}
