// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RecyclerView's child-attach listener and its child helper callback.
package S0

interface ChildAttachListener {
    fun onChildAttached(view: android.view.View)
}

class ChildHelperCallback(@JvmField val recyclerView: androidx.recyclerview.widget.RecyclerView)
