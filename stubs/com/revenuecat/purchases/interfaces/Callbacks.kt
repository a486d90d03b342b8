// Stand-in for RevenueCat's callback interfaces (com.revenuecat.purchases.interfaces), not served here.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)
    fun onError(error: PurchasesError)
}

// RevenueCat's generic result callback, app/presentation/handlers/MultiTaskRunnable kind 11.
interface Callback<T> {
    fun onReceived(result: T)
}
