/*
 * Wraps a function from Any? to Any? so each instance is callable itself, and keeps three shared
 * instances: two back-press loggers returning Unit and a bullet formatter.
 */
package app.presentation.handlers

import android.util.Log

class CallbackHandlers (private val fn: (Any?) -> Any?) : (Any?) -> Any? by fn {
    companion object {
        val authBackCallback = CallbackHandlers { _ ->
            Log.d("AuthFragment", "Back button pressed")
            Unit
        }

        val verifyEmailBackCallback = CallbackHandlers { _ ->
            Log.d("VerifyEmailFragment", "Back button pressed")
            Unit
        }

        /**
         * Non-String input throws; "Quartz" becomes "• Quartz\n".
         */
        val bulletFormatter = CallbackHandlers { item: Any? ->
            val itemStr = item as String
            "• $itemStr\n"
        }
    }
}
