// Stand-in for Firebase's component registry on the default app (FirebaseApp.initializeApp,
// FirebaseApp.get(type), isDataCollectionDefaultEnabled), under the names the app's start uses.
// One instance of each service type per default app.
package services

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp

class ServiceRegistry private constructor(val app: FirebaseApp) {

    /** Data collection is on unless the manifest's firebase_data_collection_default_enabled says false. */
    fun isEnabled(): Boolean = try {
        val context = app.applicationContext
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.getBoolean("firebase_data_collection_default_enabled", true) ?: true
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }

    /** The service of [type], made on first request (constructor taking this registry, else none). */
    fun get(type: Class<*>): Any = app.component(type as Class<Any>) {
        type.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(ServiceRegistry::class.java)) }
            ?.newInstance(this)
            ?: type.getDeclaredConstructor().newInstance()
    }

    companion object {
        @JvmStatic
        fun initialize(context: Context): ServiceRegistry = ServiceRegistry(FirebaseApp.initializeApp(context))

        @JvmStatic
        fun getInstance(): ServiceRegistry = ServiceRegistry(FirebaseApp.getInstance())
    }
}
