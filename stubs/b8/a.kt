// Plain declarations of Realm Kotlin's query (e = native query pointer), used by realm/transactions/SwitchedFunction0.
package b8

import io.realm.kotlin.internal.interop.NativePointer

abstract class a {
    abstract val e: NativePointer<*>
}
