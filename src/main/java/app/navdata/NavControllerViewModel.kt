/*
 * Owns a map of ViewModelStore objects keyed by string and clears every store when this ViewModel
 * is cleared.
 */
package app.navdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import viewmodels.ViewModelFactory

class NavControllerViewModel : ViewModel() {
    /**
     * LinkedHashMap keeps insertion order, so toString lists keys in the order they were added.
     */
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    /**
     * Each store is cleared first, then the map is emptied.
     */
    public override fun onCleared() {
        for (store in viewModelStores.values) {
            store.clear()
        }
        viewModelStores.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        val iterator = viewModelStores.keys.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        val FACTORY = ViewModelFactory(1)
    }
}
