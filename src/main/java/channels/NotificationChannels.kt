package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/** Creates the app's notification channel (API 26 and later) at default importance. */
object NotificationChannels {
    @JvmStatic
    fun create(id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
}
