// Plain declaration of Glide's Encoder (untyped) and its options under the names app/util/MultiTypeHolder uses.
package encoding

import java.io.File

typealias Options = com.bumptech.glide.load.Options

interface Encoder {
    fun encode(data: Any?, file: File, options: Options): Boolean
}
