// Stand-in for Firebase Cloud Messaging's token (com.google.firebase.messaging), not served here:
// one registration token per app installation (the default FirebaseApp), made on first request and
// replaced after deleteToken.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val app: FirebaseApp) {
    private var current: String? = null

    val token: Task<String>
        get() = synchronized(this) {
            Tasks.forResult(current ?: "${app.options.gcmSenderId ?: app.options.projectId}:${UUID.randomUUID()}".also { current = it })
        }

    fun deleteToken(): Task<Void?> = synchronized(this) {
        current = null
        Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging =
            FirebaseApp.getInstance().let { app -> app.component(FirebaseMessaging::class.java) { FirebaseMessaging(app) } }
    }
}
