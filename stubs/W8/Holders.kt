// Plain declarations of the shrunk Realm Kotlin holder b_2 (wraps one value) and the kotlin-reflect proto type c_2, used by realm/transactions/SwitchedFunction0.
package W8

class b_2(@JvmField val a: Any?)

abstract class c_2
