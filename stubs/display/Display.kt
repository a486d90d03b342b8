// Plain declarations of Firebase In-App Messaging's display logging and layout config (Logging, InAppMessageLayoutConfig), under the names app/ui/adapter/ItemAdapterBase uses.
package display

import android.util.Log

object DisplayLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("FIAM.Display", message)
    }

    // Logging.logd, used by app/util/MultiTypeHolder under timers.DisplayLog.
    @JvmStatic
    fun logd(message: String) {
        Log.d("FIAM.Display", message)
    }
}

class LayoutConfig
