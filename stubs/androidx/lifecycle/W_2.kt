// Plain declarations of AndroidX Lifecycle's internal savedStateHandlesVM lookup, used by realm/transactions/SwitchedFunction0,
// and its viewModelScope getter (i), used by app/presentation/handlers/FragmentLifecycleObserver.
package androidx.lifecycle

object W_2 {
    @JvmStatic fun h(owner: ViewModelStoreOwner): Any = absent()
    @JvmStatic fun i(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}

private fun absent(): Nothing = throw UnsupportedOperationException("AndroidX Lifecycle internals are not part of this build")
