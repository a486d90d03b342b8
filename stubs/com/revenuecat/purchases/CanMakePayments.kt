// Plain declaration of RevenueCat's canMakePayments billing-connection callback, used by app/presentation/handlers/MultiTaskRunnable kind 11.
package com.revenuecat.purchases

@Suppress("ClassName")
object `PurchasesOrchestrator$Companion$canMakePayments$2$1` {
    @JvmStatic fun a(connection: payments.BillingConnection, callback: com.revenuecat.purchases.interfaces.Callback<Boolean>): Unit = throw UnsupportedOperationException("library internals are not part of this build")
}
