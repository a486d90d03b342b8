/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions. Each working method
 * suspends with suspendCancellableCoroutine and hands the platform an executor that runs the
 * callback on the thread that delivers it. The coroutine then resumes through an OutcomeReceiver
 * adapter, so a platform error is thrown to the caller.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver

class MeasurementClient(context: Context) {

    /**
     * Looked up once when the client is built and shared by every call below.
     */
    val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    // Always fails with a NullPointerException; the request is never sent.
    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCompat.prepareDeletion()
            throw NullPointerException()
        }
    }

    /**
     * Resumes with the Int status the platform passes to the receiver's result callback.
     */
    suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
        manager.getMeasurementApiStatus(
            { it.run() }, // runs the callback directly on the delivering thread
            cont.asOutcomeReceiver()
        )
    }

    // Always fails with a NullPointerException; the request is never sent.
    suspend fun registerWebSource(
        request: WebSourceRequest
    ) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCompat.prepareWebSource()
            throw NullPointerException()
        }
    }

    /**
     * The platform's result value is discarded: the call returns only once the platform reports
     * success, and throws if it reports an error.
     */
    suspend fun registerSourceForEvent(
        uri: Uri,
        inputEvent: InputEvent?,
    ) {
        suspendCancellableCoroutine<Any?> { cont ->
            manager.registerSource(
                uri,
                inputEvent,
                { it.run() },
                cont.asOutcomeReceiver()
            )
        }
    }

    // Always fails with a NullPointerException; the request is never sent.
    suspend fun registerWebTrigger(
        request: WebTriggerRequest
    ) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCompat.prepareWebTrigger()
            throw NullPointerException()
        }
    }

    /**
     * Same pattern as registerSourceForEvent, but with no input event; success returns normally
     * and an error is thrown to the caller.
     */
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any?> { cont ->
            manager.registerTrigger(
                uri,
                { it.run() },
                cont.asOutcomeReceiver()
            )
        }
    }

}
