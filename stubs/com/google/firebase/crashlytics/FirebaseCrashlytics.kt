/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): keeps the log lines, the
 * recorded non-fatal exceptions and the user id in memory instead of sending crash reports.
 */
package com.google.firebase.crashlytics

import java.util.concurrent.CopyOnWriteArrayList

class FirebaseCrashlytics private constructor() {
    internal val logs = CopyOnWriteArrayList<String>()
    internal val exceptions = CopyOnWriteArrayList<Throwable>()

    @Volatile
    internal var userId: String? = null

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        exceptions.add(throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
