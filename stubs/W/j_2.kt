// Plain declarations of a Realm Kotlin native handle holder, used by realm/transactions/SwitchedFunction0.
package W

import io.realm.kotlin.internal.interop.NativePointer

class j_2(@JvmField val a: NativePointer<*>)
