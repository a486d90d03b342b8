// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Glide's data fetcher and its local-URI fetcher (the asset-path fetcher `j_2` is in Mth.kt) under shrunk names.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource

typealias e_2 = DataFetcher<*>

class a(val resolver: ContentResolver, val uri: Uri?, val kind: Int) : DataFetcher<Any> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) = throw UnsupportedOperationException("stand-in")
    override fun cleanup() {}
    override fun cancel() {}
    override fun getDataClass(): Class<Any> = Any::class.java
    override fun getDataSource(): DataSource = DataSource.LOCAL
}
