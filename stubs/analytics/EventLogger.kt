// Plain declaration of Crashlytics' analytics event logger (app/notification/AnalyticsTracker).
package analytics

import android.os.Bundle

interface EventLogger {
    fun logEvent(params: Bundle?)
}
