// Plain declarations of Realm Kotlin's sync internals (k_2 merged lambda, F_2 synced realm with its realm reference), used by realm/transactions/SwitchedFunction0.
package i8

import io.realm.kotlin.internal.interop.NativePointer

class k_2(@JvmField val a: Any?, @JvmField val kind: Int)

abstract class F_2 {
    abstract val a: Owner

    abstract class Owner {
        abstract fun a(): Reference
    }

    abstract class Reference {
        abstract val b: NativePointer<*>
    }
}
