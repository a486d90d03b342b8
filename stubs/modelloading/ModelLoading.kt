// Plain declarations of Glide's model-loader internals under the shrunk names the merged
// ZodiacMapper (its ModelLoaderFactory branch) uses.
package modelloading

class ImageSource

interface ModelLoader

interface Registry {
    fun build(model: Class<*>, data: Class<*>): ModelLoader
}

interface ModelLoaderFactory {
    fun build(factory: Registry): ModelLoader
}

class ModelLoaderAdapter(val wrapped: ModelLoader, val kind: Int) : ModelLoader
