/*
 * Supplies, from a lazily resolved ViewModelStoreOwner, either its viewModelStore (caseId 0) or
 * its creation extras, falling back to CreationExtras.Empty when the owner has no default factory.
 */
package app.presentation.handlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyViewModelOwnerSupplier(
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
    val caseId: Int
) : Function0<Any> {

    /**
     * Each call reads viewModelLazy.value, so the owner is resolved on first use rather than at
     * construction.
     */
    override fun invoke(): Any {
        if (caseId == 0) {
            return viewModelLazy.value.viewModelStore
        }
        val owner = viewModelLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
