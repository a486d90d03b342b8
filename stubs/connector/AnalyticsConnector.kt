// Plain declaration of Firebase's analytics connector (app/notification/AnalyticsTracker).
package connector

import android.os.Bundle

interface AnalyticsConnector {
    fun logEvent(origin: String, name: String, params: Bundle?)
}
