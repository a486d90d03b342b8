// Stand-in for Firebase Storage (com.google.firebase.storage), not served here: the bucket is a
// byte map by object path on the default FirebaseApp. putFile reads the Uri through the app's
// ContentResolver; a missing object fails with StorageException.ERROR_OBJECT_NOT_FOUND; the
// download address has the real service's form for the app's bucket.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import java.util.concurrent.ConcurrentHashMap

class StorageException(val errorCode: Int, message: String) : FirebaseException(message) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
        const val ERROR_QUOTA_EXCEEDED = -13013
    }
}

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference, val bytesTransferred: Long) {
        val totalByteCount: Long get() = bytesTransferred
    }
}

class FirebaseStorage private constructor(val app: FirebaseApp) {
    internal val objects = ConcurrentHashMap<String, ByteArray>()

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String): StorageReference = reference.child(location)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseStorage = app.component(FirebaseStorage::class.java) { FirebaseStorage(app) }
    }
}

class StorageReference internal constructor(val storage: FirebaseStorage, private val key: String) {
    /** The object path with a leading slash, as the real SDK gives it. */
    val path: String get() = "/$key"

    val name: String get() = key.substringAfterLast('/')

    val bucket: String get() = storage.app.options.storageBucket ?: ""

    val root: StorageReference get() = StorageReference(storage, "")

    val parent: StorageReference? get() = if (key.isEmpty()) null else StorageReference(storage, key.substringBeforeLast('/', ""))

    fun child(pathString: String): StorageReference {
        val joined = (key + "/" + pathString).split('/').filter { it.isNotEmpty() }.joinToString("/")
        return StorageReference(storage, joined)
    }

    /**
     * Stores a copy and returns an already completed Task, not the real SDK's UploadTask, which
     * runs the upload over the network and reports progress.
     */
    fun putBytes(bytes: ByteArray): Task<UploadTask.TaskSnapshot> = call {
        storage.objects[key] = bytes.copyOf()
        UploadTask.TaskSnapshot(this, bytes.size.toLong())
    }

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = call {
        val bytes = storage.app.applicationContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.")
        storage.objects[key] = bytes
        UploadTask.TaskSnapshot(this, bytes.size.toLong())
    }

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = call {
        val bytes = existing()
        if (bytes.size > maxDownloadSizeBytes) {
            throw StorageException(StorageException.ERROR_UNKNOWN, "the maximum allowed buffer size was exceeded.")
        }
        bytes.copyOf()
    }

    fun delete(): Task<Void?> = call {
        existing()
        storage.objects.remove(key)
        null
    }

    /**
     * The address is built locally, without the token query parameter that the real service's
     * download addresses carry.
     */
    val downloadUrl: Task<Uri>
        get() = call {
            existing()
            Uri.parse("https://firebasestorage.googleapis.com/v0/b/$bucket/o/${Uri.encode(key)}?alt=media")
        }

    private fun existing(): ByteArray = storage.objects[key]
        ?: throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.")

    /**
     * Every Task here is already complete when it is returned, whether it succeeded or failed,
     * while the real SDK finishes its tasks later.
     */
    private fun <T> call(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun equals(other: Any?) = other is StorageReference && other.storage === storage && other.key == key

    override fun hashCode() = key.hashCode()

    override fun toString() = "gs://$bucket/$key"
}
