/*
 * Handles the results of image uploads in one of two ways. In list modes 0 and 1, each upload's
 * URL is inserted into a shared list of storage refs. In channel mode 2, each raw value is tagged
 * with its index and sent to a channel. index is the source image's position and travels with each
 * result, so the receiver can match results to images.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import app.userdata.properties.CollectionResult

class ImageUploadCollector : FlowCollector<Any?> {
    val mode: Int
    val index: Int
    /**
     * Holds either a MutableList<String> or a SendChannel, depending on mode. Each branch casts it
     * accordingly.
     */
    val target: Any

    constructor(index: Int, mode: Int, storageRefs: MutableList<String>) {
        this.mode = mode
        this.index = index
        target = storageRefs
    }

    /**
     * This constructor always selects channel mode 2.
     */
    constructor(resultChannel: Channel<IndexedValue<Any?>>, index: Int) {
        mode = 2
        target = resultChannel
        this.index = index
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0, 1 -> {
                val result = value as CollectionResult<*>
                val url = result.data as String?
                if (url != null) {
                    Log.d("AddCrystalViewModel", "Index $index added ref: $url")
                    val refs = target as MutableList<String>
                    // The index is clamped to the list size. Example: with one ref stored, index 3
                    // is inserted at 1, while index 0 goes to the front.
                    refs.add(index.coerceAtMost(refs.size), url)
                } else {
                    val msg = "Upload failed for custom image at index $index"
                    Log.e("AddCrystalViewModel", msg)
                    FirebaseCrashlytics.getInstance().recordException(Exception(msg))
                }
            }

            else -> {
                // Tag the value with its source index, hand it to the channel and let the others run
                (target as SendChannel<IndexedValue<Any?>>).send(IndexedValue(index, value))
                // send suspends while the channel has no room, so a slow receiver holds this
                // collector back.
                yield()
            }
        }
    }
}
