package app.presentation.handlers

import adapters.MyCollectionAdapter
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import coroutines.Launcher
import app.crystals.CollectionStatus
import jobs.RemoveFromCollectionJob

@Suppress("UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATIONS","UPPER_BOUND_VIOLATED_IN_TYPEALIAS_EXPANSION","PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "INVISIBLE_MEMBER","USELESS_ELVIS","SENSELESS_COMPARISON","PLATFORM_CLASS_MAPPED_TO_KOTLIN","INVISIBLE_MEMBER",
    "USELESS_ELVIS","SENSELESS_COMPARISON","UNCHECKED_CAST","SENSELESS_COMPARISON","INVISIBLE_REFERENCE","SAFE_CALL_WILL_CHANGE_NULLABILITY","CAST_NEVER_SUCCEEDS")
class CollectionActionListener(val collectionType: CollectionStatus, val fragment: MyCollectionFragment, val crystalId: String) : DialogInterface.OnClickListener
{
    /**
     * This method will be invoked when a click event occurs. Perform the appropriate action
     * based on the collection type.
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked.
     */
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        // The ordinal picks the list to remove from locally; an ordinal outside 0 to 2 skips this
        // step, but the removal job still launches.
        when (collectionType.ordinal)
        {
            0 -> fragment.viewModel.removeFromOwned(crystalId)
            1 -> fragment.viewModel.removeFromWishlist(crystalId)
            2 -> fragment.viewModel.removeFromFavorites(crystalId)
        }
        val viewModel = fragment.viewModel
        Launcher.launch(androidx.lifecycle.W_2.i(viewModel), null, 0, RemoveFromCollectionJob(viewModel, crystalId, collectionType, null), 3)
        // The adapter updates the row right away instead of waiting for the job to finish.
        val adapter = (fragment.binding!!.recyclerView as RecyclerView).adapter
        (adapter as MyCollectionAdapter).updateItem(crystalId)
        // The dialog is cancelled only after the removal has been started.
        dialog.cancel()
    }
}
