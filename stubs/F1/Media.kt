// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's array and bitmap pools.
package F1

typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
