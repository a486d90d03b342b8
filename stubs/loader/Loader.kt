// Plain declarations of Glide's model loader, model loader factory and multi-model loader factory (ModelLoader, ModelLoaderFactory, MultiModelLoaderFactory) under the names app/menu/BroadcastMenuHolder's kind 0 uses.
package loader

interface Loader

interface LoaderRegistry {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader
}

interface LoaderFactory {
    fun buildLoader(loader: LoaderRegistry): Loader
}
