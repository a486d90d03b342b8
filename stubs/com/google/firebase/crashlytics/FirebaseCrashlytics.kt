// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not served here: it keeps
// what it is given (breadcrumbs, non-fatal exceptions, user id, custom keys) in memory on the
// default FirebaseApp; nothing is sent.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseCrashlytics private constructor() {
    /** What was given (stand-in only). */
    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(ArrayList())
    val customKeys: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())
    var userId: String? = null
        private set

    fun log(message: String) {
        logs += message
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Boolean) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Int) {
        customKeys[key] = value
    }

    fun setCustomKey(key: String, value: Long) {
        customKeys[key] = value
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().component(FirebaseCrashlytics::class.java) { FirebaseCrashlytics() }
    }
}
