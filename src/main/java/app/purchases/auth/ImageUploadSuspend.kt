package app.purchases.auth

import android.net.Uri
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.FirebaseAuth
import datasource.GsonConverterAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * Extension function that uploads an image file to Firebase Storage
 * under the signed-in user's custom crystal images.
 *
 * @param imageUri The URI string of the image to upload
 * @return Flow that emits Success with the file path or Failure
 */
internal fun GsonConverterAdapter.imageUploadSuspend(
    imageUri: String
): Flow<CollectionResult<String>> = flow {
    val firebaseUser = FirebaseAuth.getInstance().currentUser
    // With no signed-in user no upload is attempted and the flow ends after this single Failure.
    if (firebaseUser == null) {
        emit(Failure(error = SyncError("Firebase user not logged in")))
        return@flow
    }
    val firebaseStorage = this@imageUploadSuspend.storage
    val uid = firebaseUser.uid
    // A random UUID per upload means two uploads of the same file never overwrite each other under
    // the user's folder.
    val storageRef = firebaseStorage.reference.child("users/$uid/custom-crystal-images/${UUID.randomUUID()}.jpeg")

    val fileUri = Uri.parse(imageUri)
    val uploadTask = storageRef.putFile(fileUri)
    // Upload errors are not caught here; they propagate to the collector as exceptions.
    val taskSnapshot = uploadTask.await()
    // Emits the stored object's full path, which can later be passed to fileDeleteSuspend.
    emit(Success(taskSnapshot.storage.path))
}
