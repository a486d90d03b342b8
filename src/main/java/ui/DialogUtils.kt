package ui

import android.util.Log

object DialogUtils {
    /** Marks a successful Firebase step before the Realm side of a sign-in runs. */
    fun onAuthSuccess() {
        Log.d("DefaultAuthRepository", "Firebase auth success")
    }
}
