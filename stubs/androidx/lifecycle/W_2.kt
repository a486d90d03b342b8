// Plain declarations of AndroidX Lifecycle's internal savedStateHandlesVM lookup, used by realm/transactions/SwitchedFunction0.
package androidx.lifecycle

object W_2 {
    @JvmStatic fun h(owner: ViewModelStoreOwner): Any = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("AndroidX Lifecycle internals are not part of this build")
