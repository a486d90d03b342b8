/*
 * Supplies, for a lazily obtained ViewModelStoreOwner, either its viewModelStore or its default
 * creation extras. Owners without a default factory get CreationExtras.Empty. Reading the lazy
 * here resolves it.
 */
package app.presentation.handlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelLambda(val viewModelLazy: Lazy<*>, val index: Int) : () -> Any? {

    // Even indices supply the owner's store, the others its creation extras
    override fun invoke():Any {
        return when (index) {

            // Only even indices up to 28 are listed, so index 30 gets the extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val viewModelStoreOwner = viewModelLazy.value as ViewModelStoreOwner
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}
