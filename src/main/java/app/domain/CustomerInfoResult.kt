package app.domain

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

/** What a customer-info request gave: the info, or the error when it failed. */
data class CustomerInfoResult(val customerInfo: CustomerInfo?, val error: PurchasesError?)
