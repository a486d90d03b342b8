// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Glide's model loaders and fetcher factories.
package app.loaders

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface Loader

interface MultiLoaderFactory

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory?): Loader
}

interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager?, path: String?): e_2
}

interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri?): e_2
}

class AssetLoader(val kind: Int, val manager: AssetManager, val factory: AssetFetcherFactory) : Loader

class ContentUriLoader(val factory: UriFetcherFactory) : Loader
