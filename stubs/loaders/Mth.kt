// Plain declarations of Glide's model loaders and fetcher factories (asset, resource, uri), used by app/util/MultiTypeHolder;
// the loader and its factories are the ones stubs/modelloading declares.
package loaders

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

typealias ModelLoader = modelloading.ModelLoader

typealias ModelLoaderFactory = modelloading.ModelLoaderFactory

typealias MultiModelLoaderFactory = modelloading.Registry

interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*>
}

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher<*>
}

class ResourceModelLoader : ModelLoader {
    constructor(kind: Int, assetManager: AssetManager, factory: AssetFetcherFactory)
    constructor(resources: Resources, uriLoader: ModelLoader)
}

class UriModelLoader(@JvmField val factory: UriFetcherFactory) : ModelLoader

class ModelCache(@JvmField val size: Long)
