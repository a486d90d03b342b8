// Stand-in for Firebase Analytics (com.google.firebase.analytics), not served here: logged events
// are kept in memory on the default FirebaseApp; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseAnalytics private constructor() {
    /** Logged events with their parameters, oldest first (stand-in only). */
    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events += name to params?.let { Bundle(it) }
    }

    object Event {
        const val SEARCH = "search"
    }

    object Param {
        const val SEARCH_TERM = "search_term"
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            FirebaseApp.getInstance().component(FirebaseAnalytics::class.java) { FirebaseAnalytics() }
    }
}
