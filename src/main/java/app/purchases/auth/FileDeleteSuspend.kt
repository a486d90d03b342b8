package app.purchases.auth

import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import datasource.GsonConverterAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Extension function that deletes a file from Firebase Storage.
 *
 * @param imagePath The path of the image to delete
 * @return Flow that emits Success when deletion is complete
 */
internal fun GsonConverterAdapter.fileDeleteSuspend(
    imagePath: String
): Flow<CollectionResult<Unit>> = flow {
    val firebaseStorage = this@fileDeleteSuspend.storage
    // The path is taken relative to the storage root, so it must be the full object path.
    val storageRef = firebaseStorage.reference.child(imagePath)
    // A failed delete, including a missing object, throws from await instead of emitting a
    // Failure.
    storageRef.delete().await()
    emit(Success(Unit))
}
