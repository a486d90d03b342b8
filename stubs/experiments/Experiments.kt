// Plain declarations of Firebase ABT's experiment record and its exception, used by app/presentation/handlers/MultiTaskRunnable kind 1.
package experiments

import java.util.Date

class ExperimentException(message: String?) : Exception(message)

class ExperimentRecord(
    val experimentId: String?, val variantId: String?, val triggerEvent: String?,
    val startTime: Date, val triggerTimeoutMillis: Long, val timeToLiveMillis: Long,
) {
    /**
     * Throws here, as do validate and fromMap; Firebase ABT converts real string maps.
     */
    fun toMap(): MutableMap<String, String> = throw UnsupportedOperationException("library internals are not part of this build")

    companion object {
        @JvmStatic fun validate(map: Map<String, String>): Unit = throw UnsupportedOperationException("library internals are not part of this build")
        @JvmStatic fun fromMap(map: Map<String, String>): ExperimentRecord = throw UnsupportedOperationException("library internals are not part of this build")
    }
}
