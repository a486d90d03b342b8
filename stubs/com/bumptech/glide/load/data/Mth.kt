// Plain declarations of Glide's asset-path (j_2) and local-uri (m_2) fetchers under the shrunk names app/util/MultiTypeHolder and app/sync2/MultiplexedHolder use.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

abstract class MthFetcher : DataFetcher<Any> {
    /**
     * Throws rather than delivering data, or a failure through the callback, as Glide's
     * DataFetcher contract expects.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) = absent()
    override fun cleanup() {}
    override fun cancel() {}
    override fun getDataClass(): Class<Any> = absent()
    override fun getDataSource(): DataSource = DataSource.LOCAL
}

class j_2(@JvmField val assetManager: AssetManager?, @JvmField val path: String?, @JvmField val kind: Int) : MthFetcher()

class m_2(@JvmField val kind: Int, @JvmField val uri: Uri, @JvmField val contentResolver: ContentResolver) : MthFetcher()

private fun absent(): Nothing = throw UnsupportedOperationException("Glide's merged fetchers are not part of this build")
