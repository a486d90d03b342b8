/*
 * Builds and posts one local notification that reopens MainActivity when tapped, then records its
 * id with the moon-phase handlers. Title and content arrive as stored text. Each is compared with
 * the English form of a known string and, on a match, replaced by the same string in the device's
 * current language; otherwise it is left as is. Posting reuses the caller's id, so a second call
 * with the same id replaces the shown notification. The recording cast needs holder.handlers to be
 * a MoonPhaseHandlers, or it throws ClassCastException after the notification is already shown.
 */
package app.realm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import app.common.StringResource
import app.moonphase.MoonPhaseHandlers
import holders.NotificationHolder
import localization.getLocalizedFormattedString
import localization.getLocalizedString
import java.util.Locale

// This coroutine builds the actual local notification
// Translating any string content and title if necessary
internal suspend inline fun showNotificationCoroutine(
    holder: NotificationHolder,
    notificationId: Int,
    channelId: String,
    title: String,
    content: String
) {
    // Inside this block, context and other unqualified names resolve against the data source
    // first.
    holder.dataSource.apply {
        val appContext = context

        // Create an explicit intent for the relevant activity
        val intent =
            Intent(appContext, MainActivity::class.java).apply {
                // If MainActivity is already in the task, the activities above it are removed
                // rather than a new copy being stacked on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The channel id rides along as an extra under this key, so whatever reads it must
                // use the same key.
                putExtra("notification_channel_id", channelId)
            }

        // The notification id is used as the request code. FLAG_ONE_SHOT lets this PendingIntent
        // fire only once, and FLAG_IMMUTABLE stops the sender from filling in or changing the
        // intent.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                appContext,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )

        // Get strings equivalent to our English titles and content for each channel item
        val englishTitle = getLocalizedString(appContext, Locale.ENGLISH, R.string.moon_phase_title)

        // Only an exact, case-sensitive match with the English title is swapped. If the stored
        // title equals the English moon_phase_title, a device in another language gets its own
        // wording, and any other title is shown as stored.
        val newTitle =
            if (title == englishTitle) {
                appContext.getString(R.string.moon_phase_title)
            } else {
                title
            }

        // Each group of four: first quarter, full moon, last quarter, new moon
        val newContent =
            when (content) {
                // Time until the next moon phase
                getLocalizedString(appContext, Locale.ENGLISH, 2132018636) -> appContext.getString(2132018636)
                // when tests branches in order and stops at the first whose English text equals
                // content. The English lookups therefore run only until a match, and a duplicate
                // English text would always resolve to the earlier id.
                getLocalizedString(appContext, Locale.ENGLISH, 2132018637) -> appContext.getString(2132018637)
                getLocalizedString(appContext, Locale.ENGLISH, 2132018638) -> appContext.getString(2132018638)
                getLocalizedString(appContext, Locale.ENGLISH, 2132018639) -> appContext.getString(2132018639)

                // Moon phase happening right now
                getLocalizedString(appContext, Locale.ENGLISH, 2132019242) -> appContext.getString(2132019242)
                getLocalizedString(appContext, Locale.ENGLISH, 2132019243) -> appContext.getString(2132019243)
                getLocalizedString(appContext, Locale.ENGLISH, 2132019244) -> appContext.getString(2132019244)
                getLocalizedString(appContext, Locale.ENGLISH, 2132019245) -> appContext.getString(2132019245)

                // From here most branches compare against getLocalizedFormattedString instead, yet
                // the replacement is still the plain getString text for the same id.
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017956) -> appContext.getString(2132017956)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017957) -> appContext.getString(2132017957)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017958) -> appContext.getString(2132017958)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017959) -> appContext.getString(2132017959)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017988) -> appContext.getString(2132017988)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017989) -> appContext.getString(2132017989)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017990) -> appContext.getString(2132017990)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132017991) -> appContext.getString(2132017991)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018641) -> appContext.getString(2132018641)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018642) -> appContext.getString(2132018642)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018643) -> appContext.getString(2132018643)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018644) -> appContext.getString(2132018644)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018646) -> appContext.getString(2132018646)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018647) -> appContext.getString(2132018647)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018648) -> appContext.getString(2132018648)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132018649) -> appContext.getString(2132018649)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019233) -> appContext.getString(2132019233)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019234) -> appContext.getString(2132019234)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019235) -> appContext.getString(2132019235)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019236) -> appContext.getString(2132019236)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019249) -> appContext.getString(2132019249)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019250) -> appContext.getString(2132019250)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019251) -> appContext.getString(2132019251)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019252) -> appContext.getString(2132019252)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019325) -> appContext.getString(2132019325)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019326) -> appContext.getString(2132019326)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019327) -> appContext.getString(2132019327)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019328) -> appContext.getString(2132019328)

                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019330) -> appContext.getString(2132019330)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019331) -> appContext.getString(2132019331)
                getLocalizedFormattedString(appContext, Locale.ENGLISH, 2132019332) -> appContext.getString(2132019332)
                // This final branch compares against getLocalizedString again. Content matching no
                // branch falls to else and is shown unchanged.
                getLocalizedString(appContext, Locale.ENGLISH, 2132019333) -> appContext.getString(2132019333)

                else -> content
            }

        // The builder posts to channelId, and on Android 8.0 and later a notification for a
        // channel that has not been created is not shown.
        val builder =
            NotificationCompat.Builder(appContext, channelId).apply {
                setContentTitle(newTitle)
                // The accent colour comes from the selenite colour resource, resolved against the
                // app context's theme.
                color = ContextCompat.getColor(appContext, R.color.selenite)
                setContentText(newContent)

                // Set the notification ticker with translated ticker notification text
                setTicker(StringResource(R.string.notifications_title).asString(context))

                // Set notification small icon
                setSmallIcon(R.drawable.notification_icon)
                // Shows the time the notification was posted.
                setShowWhen(true)
                setContentIntent(pendingIntent)
                // Tapping dismisses the notification, matching the one-shot PendingIntent above.
                setAutoCancel(true)
                // Priority only affects Android 7.1 and earlier; from 8.0 the channel's importance
                // decides how it is shown.
                priority = NotificationCompat.PRIORITY_DEFAULT
            }

        // Get notification manager so that we can deliver the notification to the system
        val notificationManager =
            appContext
                .getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager

        // Deliver the notification
        notificationManager.notify(notificationId, builder.build())

        // Record that the notification was delivered
        (holder.handlers as MoonPhaseHandlers)
            .recordNotification(notificationId)
    }
}
