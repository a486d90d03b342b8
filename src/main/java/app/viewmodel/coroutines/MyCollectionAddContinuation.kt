/*
 * Passes collectionId to the add method of the model's detailSource, with no error handling, so
 * any exception reaches the caller.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

// ==========================================
// MY COLLECTION VIEW MODEL COROUTINES
// ==========================================

internal suspend fun MyCollectionAddContinuation(model: MyCollectionViewModel, collectionId: String) {
    model.detailSource.add(collectionId)
}
