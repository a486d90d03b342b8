/*
 * Supplies a ViewModel factory when invoked, reading the lazy store provider only at that point,
 * not at construction.
 */
package app.presentation.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreGetter(val fragment: Fragment, val storeProvider: Lazy<Any?>, val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's own default factory, fall back to the fragment's
        val owner = storeProvider.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
