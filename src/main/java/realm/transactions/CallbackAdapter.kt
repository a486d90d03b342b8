/*
 * Packs three single-argument handlers into one function object chosen by kind. Kind 0 rebuilds a
 * live realm's schema metadata, 1 starts an image pick for a CropImageActivity, and any other kind
 * builds an OkHttpClient from an HttpEngine's prototype with optional timeouts. receiver and
 * argument are cast to the types each branch expects, and every branch returns either Unit or the
 * built client.
 */
package realm.transactions

import android.net.Uri
import com.canhub.cropper.CropImageActivity
import httpengine.HttpEngine
import io.realm.kotlin.internal.interop.NativePointer
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import com.canhub.cropper.CropImageActivity.Source as ImageSource
import picker.L
import picker.M
import picker.N
import picker.UriUtils
import schema.SchemaMetadata
import timeouts.TimeoutSettings

/**
 * Single-argument callback whose [kind] selects which of its handlers runs on [receiver].
 */
class CallbackAdapter(
    private val kind: Int,
    private val receiver: Any?
) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                // The argument is only type-checked; the metadata is rebuilt from the realm's own
                // reference instead.
                argument as NativePointer<*>
                // Refreshes the schema metadata of the live realm while it is still referenced
                val callback = receiver as WeakRealmCallback
                // When get() returns null, nothing is refreshed and Unit is still returned.
                val liveRealm = callback.realm.get()
                if (liveRealm != null) {
                    val reference = liveRealm.realmReference()
                    val schemaClasses = reference.owner.configuration.schemaClasses().values
                    val metadata = SchemaMetadata(reference.dbPointer, schemaClasses)
                    reference.schemaMetadata.set(metadata)
                }
                return Unit
            }
            1 -> {
                val source = argument as ImageSource
                val activity = receiver as CropImageActivity
                when (source.ordinal) {
                    0 -> {
                        // Camera capture goes into a temporary file in the cache directory
                        val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                        file.createNewFile()
                        // The temporary file is removed when the JVM exits normally.
                        file.deleteOnExit()
                        val uri: Uri = UriUtils.getUriForFile(activity, file)
                        activity.L = uri
                        activity.N.launch(uri)
                    }
                    1 -> activity.M.launch("image/*")
                }
                return Unit
            }
            else -> {
                val timeoutSettings = argument as TimeoutSettings?
                val config = (receiver as HttpEngine).config
                // newBuilder starts from the prototype's settings, and a fresh Dispatcher gives
                // this client its own request queue.
                val builder = (HttpEngine.clientPrototype.value as OkHttpClient).newBuilder()
                builder.dispatcher(Dispatcher())
                @Suppress("UNCHECKED_CAST")
                val configure = config.configure as (OkHttpClient.Builder) -> Unit
                // The configuration block runs before the timeouts, so any timeout settings
                // overwrite timeouts it set.
                configure.invoke(builder)
                if (timeoutSettings != null) {
                    // Long.MAX_VALUE stands for no timeout, which OkHttp expresses as 0
                    val connectTimeout = timeoutSettings.connectTimeoutMillis
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        // Example: 5000 sets a 5000 ms connect timeout, and Long.MAX_VALUE sets 0.
                        builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeoutSettings.socketTimeoutMillis
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                        // The socket timeout covers both reads and writes. A null field leaves
                        // that timeout as the configuration set it.
                        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    }
                }
                return builder.build()
            }
        }
    }
}
