// Plain declarations of Realm Kotlin's sync client name parts (v_2) and entries (B_2), used by realm/transactions/SwitchedFunction0.
package a9

class B_2(@JvmField val a: String)

class v_2(@JvmField val a: B_2, @JvmField val b: B_2?, @JvmField val c: Map<*, *>)
