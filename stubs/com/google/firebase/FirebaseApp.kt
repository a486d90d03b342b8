// Stand-in for Firebase core (com.google.firebase: FirebaseApp, FirebaseOptions, Firebase,
// FirebaseException), which is not served here. One default app per running application (a new
// one in each Robolectric test); its services keep their state on the app, so
// FirebaseApp.clearInstancesForTest() starts every service afresh.
package com.google.firebase

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

open class FirebaseException(message: String) : Exception(message)

class FirebaseOptions(
    val apiKey: String,
    val applicationId: String,
    val projectId: String?,
    val storageBucket: String?,
    val gcmSenderId: String?,
) {
    companion object {
        // Reads the values the google-services plugin would write; without them the options are
        // named after the package so the services still have a project to work in.
        @JvmStatic
        fun fromResource(context: Context): FirebaseOptions {
            fun res(name: String): String? {
                val id = context.resources.getIdentifier(name, "string", context.packageName)
                return if (id == 0) null else context.getString(id)
            }
            val project = res("project_id") ?: context.packageName.replace('.', '-')
            return FirebaseOptions(
                res("google_api_key") ?: "",
                res("google_app_id") ?: "stand-in:${context.packageName}",
                project,
                res("google_storage_bucket") ?: "$project.appspot.com",
                res("gcm_defaultSenderId"),
            )
        }
    }
}

class FirebaseApp private constructor(val applicationContext: Context, val options: FirebaseOptions) {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    val name: String get() = DEFAULT_APP_NAME

    // One instance of each service per app.
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> component(type: Class<T>, create: () -> T): T = components.getOrPut(type, create) as T

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @Volatile
        private var default: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp =
            default?.takeIf { it.applicationContext === (context.applicationContext ?: context) }
                ?: FirebaseApp(context.applicationContext ?: context, FirebaseOptions.fromResource(context)).also { default = it }

        // The real SDK starts the default app from a content provider at launch; here the first
        // use starts it from the running application.
        @JvmStatic
        fun getInstance(): FirebaseApp = default?.takeIf { app -> currentApplication().let { it == null || it === app.applicationContext } } ?: initializeApp(
            currentApplication() ?: throw IllegalStateException(
                "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
            )
        )

        /** Drops the default app and with it every service's state. */
        @JvmStatic
        @Synchronized
        fun clearInstancesForTest() {
            default = null
        }

        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: Exception) {
            null
        }
    }
}

/** Entry point for the Kotlin extensions (`Firebase.auth`, ...). */
object Firebase
