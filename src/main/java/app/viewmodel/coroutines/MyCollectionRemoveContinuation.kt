/*
 * Removes collectionId through the model's holder; any exception reaches the caller.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

internal suspend fun MyCollectionRemoveContinuation(model: MyCollectionViewModel, collectionId: String) {
    model.holder.remove(collectionId)
}
