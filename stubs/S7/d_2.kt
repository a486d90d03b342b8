// Plain declarations of Realm Kotlin's schema mediator, used by realm/transactions/SwitchedFunction0.
package S7

class d_2(@JvmField val a: Any?)
