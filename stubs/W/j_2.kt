// Plain declarations of an R8-merged holder: a Realm Kotlin native handle (a), used by realm/transactions/SwitchedFunction0; the source it wraps (b: the storage data source for app/support/DispatchListener kind 13, the review context holder for requestReview), which the DI builds as builder.RealmValueBuilder.
package W

import io.realm.kotlin.internal.interop.NativePointer

class j_2(@JvmField val a: NativePointer<*>?, @JvmField val b: Any? = null)
