// Plain declaration of the accessibility view command (one-argument form) app/notification/AnalyticsTracker implements.
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
