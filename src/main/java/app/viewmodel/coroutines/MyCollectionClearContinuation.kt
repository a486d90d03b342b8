/*
 * Removes collectionId through the model's clockProvider; any exception reaches the caller.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

internal suspend fun MyCollectionClearContinuation(model: MyCollectionViewModel, collectionId: String) {
    model.clockProvider.remove(collectionId)
}
