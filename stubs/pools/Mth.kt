// Glide's ArrayPool under the name app/util/MultiTypeHolder uses.
package pools

typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
