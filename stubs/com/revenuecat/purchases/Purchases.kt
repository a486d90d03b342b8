// Stand-in for RevenueCat (com.revenuecat.purchases), whose billing is not to be used here. The
// store answers unpaid: a customer has the entitlements in StandInStore.entitlements, which is
// empty as shipped; a purchase always ends cancelled by the user; restore and sync find nothing
// new. Only test code may put entitlements in StandInStore (that is how a test makes a customer
// paid). Offerings are those in StandInStore.offerings: as shipped, one current offering with a
// monthly and an annual package (plain stand-in identifiers and prices). Callbacks run at once.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.UUID

/** The store's side (stand-in only). */
object StandInStore {
    /** Entitlement id -> active, for every customer. Empty (unpaid) as shipped; only tests set it. */
    val entitlements: MutableMap<String, Boolean> = LinkedHashMap()

    /** The offerings the dashboard serves, the first being current. */
    val offerings: MutableList<Offering> = shipped()

    internal val knownUsers = HashSet<String>()

    fun reset() {
        entitlements.clear()
        offerings.clear()
        offerings += shipped()
        knownUsers.clear()
        Purchases.instance = null
    }
}

private fun shipped() = mutableListOf(Offering("standin_default", "Stand-in offering", emptyMap(), listOf(
    Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct("standin_monthly", Price("€4.99", 4_990_000, "EUR"), Period(1, Period.Unit.MONTH, "P1M"), null), "standin_default"),
    Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("standin_annual", Price("€39.99", 39_990_000, "EUR"), Period(1, Period.Unit.YEAR, "P1Y"), null), "standin_default"),
)))

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    PurchaseCancelledError(1, "Purchase was cancelled."),
    InvalidAppUserIdError(14, "The app user id is not valid."),
    LogOutWithAnonymousUserError(22, "Called logOut but the current user is anonymous."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}

/**
 * Holds only the identifier and the active flag; RevenueCat's EntitlementInfo also carries dates
 * and product and store details.
 */
class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(s: String): EntitlementInfo? = all[s]
}

class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos, val requestDate: Date)

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }

    fun getPackage(identifier: String): Package = availablePackages.first { it.identifier == identifier }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(appUserID: String?): Builder = apply { this.appUserID = appUserID }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var appUserID: String = configuration.appUserID ?: anonymousId()
        private set

    val isAnonymous: Boolean get() = appUserID.startsWith(ANONYMOUS_PREFIX)

    init {
        StandInStore.knownUsers += appUserID
    }

    /**
     * originalAppUserId is the current appUserID, so it changes after logIn or logOut, whereas
     * RevenueCat reports the customer's original app user id.
     */
    internal fun customerInfo(): CustomerInfo = CustomerInfo(
        appUserID,
        EntitlementInfos(StandInStore.entitlements.mapValues { EntitlementInfo(it.key, it.value) }),
        Date(),
    )

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) = callback.onReceived(customerInfo())

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) = callback.onReceived(customerInfo())

    internal fun offerings(): Offerings = Offerings(
        StandInStore.offerings.firstOrNull(),
        StandInStore.offerings.associateBy { it.identifier },
    )

    // Returns the customer and whether the store had not seen this user before.
    internal fun logIn(newAppUserID: String): Pair<CustomerInfo, Boolean> {
        require(newAppUserID.isNotBlank())
        appUserID = newAppUserID
        return customerInfo() to StandInStore.knownUsers.add(newAppUserID)
    }

    internal fun logOut(): PurchasesError? {
        if (isAnonymous) return PurchasesError(PurchasesErrorCode.LogOutWithAnonymousUserError)
        appUserID = anonymousId()
        StandInStore.knownUsers += appUserID
        return null
    }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$RCAnonymousID:"

        internal var instance: Purchases? = null

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        private fun anonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")
    }
}

/**
 * Here, and in the restore and sync wrappers below, onError is never called, whereas RevenueCat's
 * calls can fail on network or store errors.
 */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(offerings())

fun Purchases.logInWith(appUserID: String, onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo, Boolean) -> Unit) =
    if (appUserID.isBlank()) onError(PurchasesError(PurchasesErrorCode.InvalidAppUserIdError))
    else logIn(appUserID).let { onSuccess(it.first, it.second) }

fun Purchases.logOutWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    logOut()?.let(onError) ?: onSuccess(customerInfo())

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

fun Purchases.syncPurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(customerInfo())

// The stand-in store never charges: every purchase ends as cancelled by the user.
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) = onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true)
