// Plain declarations of ktor's EmptyContent body (app/http/request) and of ContentInfoCompat's
// compat interface (app/notification/AnalyticsTracker).
package content

import android.content.ClipData
import android.view.ContentInfo

object EmptyBody

interface ContentInfoWrapper {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getSource(): Int
    fun getWrapped(): ContentInfo
}

// ktor's body-producing source whose failure handler closes the error channel, used by app/presentation/handlers/DispatchLambda (channel-close constructor).
interface ContentSource
