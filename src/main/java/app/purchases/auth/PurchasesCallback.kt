/*
 * Turns one RevenueCat callback result into a Failure or Success and sends it into a producer
 * channel with trySend. The integer callbackType picks how the untyped result is cast: codes 0, 2,
 * 4, 5, 7 and 9 read it as a PurchasesError and send a Failure carrying its message, code 3 reads
 * Offerings, and 1, 6, 8 and every other code read CustomerInfo and send a Success.
 */
package app.purchases.auth

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Forwards a RevenueCat callback result into the channel; [callbackType]
 * decides whether the result is read as an error, customer info or offerings.
 */
class PurchasesCallback(
    val continuation: ProducerScope<Any>,
    val callbackType: Int,
): Function1<Any?, Unit> {

    /**
     * trySend does not suspend or throw; if the channel is closed or cannot take the element, the
     * result is silently dropped.
     */
    override fun invoke(result: Any?) {
        when (callbackType) {
            0 -> {
                // A result of any other class throws ClassCastException here, because the cast is
                // tied only to callbackType and not to the runtime value.
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            1 -> {
                val customerInfo = result as CustomerInfo
                (continuation as SendChannel<Any>).trySend(Success(customerInfo))
            }

            2 -> {
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            3 -> {
                // Code 3 is the only branch that emits Offerings; its caller must pass an
                // Offerings object.
                val offerings = result as Offerings
                (continuation as SendChannel<Any>).trySend(Success(offerings))
            }

            4 -> {
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            5 -> {
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            6 -> {
                val customerInfo = result as CustomerInfo
                (continuation as SendChannel<Any>).trySend(Success(customerInfo))
            }

            7 -> {
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            8 -> {
                val customerInfo = result as CustomerInfo
                (continuation as SendChannel<Any>).trySend(Success(customerInfo))
            }

            9 -> {
                val error = result as PurchasesError
                (continuation as SendChannel<Any>).trySend(Failure<Any>(error = SyncError("${error.message}")))
            }

            else -> {
                // Unlisted codes, negative ones included, fall through here and must be given a
                // CustomerInfo.
                val customerInfo = result as CustomerInfo
                (continuation as SendChannel<Any>).trySend(Success(customerInfo))
            }
        }
    }
}
