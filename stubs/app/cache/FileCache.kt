// Plain declarations of Glide's disk cache and its writer under the names the merged
// app/resources/ResourceLookup implements (its no-cache adapter branch).
package app.cache

import app.decode.DecodeRequest
import java.io.File

interface CacheWriter

interface FileCache {
    fun getFile(res: DecodeRequest): File?
    fun putFile(req: DecodeRequest, consumer: CacheWriter)
    fun clear()
}
