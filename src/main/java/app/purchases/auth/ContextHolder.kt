package app.purchases.auth

import android.content.Context
import component.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Wraps an Android Context so it can be passed around as a Component.
 */
class ContextHolder(val context: Context) : Component {
    // Syncs purchases and emits the result (Success with CustomerInfo, or Failure).
    fun syncPurchases(): Flow<Any> = callbackFlow { syncPurchases(this) }
}
