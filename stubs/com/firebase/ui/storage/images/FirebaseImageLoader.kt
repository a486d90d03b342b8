// Stands in for FirebaseUI Storage's FirebaseImageLoader (not served): the Glide model loader that
// reads a StorageReference's bytes, here from the Firebase Storage stand-in.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(factory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> = FirebaseImageLoader()
        override fun teardown() {}
    }

    override fun buildLoadData(reference: StorageReference, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(reference.toString()), StorageFetcher(reference))

    override fun handles(reference: StorageReference): Boolean = true

    private class StorageFetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // Blocks until the whole object is buffered in memory through getBytes, whereas
                // FirebaseUI streams it through getStream.
                stream = ByteArrayInputStream(Tasks.await(reference.getBytes(Long.MAX_VALUE)))
                callback.onDataReady(stream)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() { stream?.close() }
        /**
         * Does nothing, unlike FirebaseUI's fetcher, which cancels a download still in progress.
         */
        override fun cancel() {}
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
