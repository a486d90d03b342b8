package images

import app.moonphase.MoonPhaseHandlers
import com.norlanor.norlanor.domain.models.MoonPhase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A use case over one data source (the DI's `ImageSource`); the calendar reads its source. */
class ImageSource(val source: Any) {

    /** Over the notifications repository: the stored default reminder of [moonPhase], null while none are stored. */
    operator fun invoke(moonPhase: MoonPhase): Flow<String?> =
        (source as MoonPhaseHandlers).notificationPreferences().map { preferences ->
            preferences?.let {
                when (moonPhase) {
                    MoonPhase.NEW_MOON -> it.newMoonNotificationTime
                    MoonPhase.FIRST_QUARTER -> it.firstQuarterNotificationTime
                    MoonPhase.FULL_MOON -> it.fullMoonNotificationTime
                    MoonPhase.LAST_QUARTER -> it.lastQuarterNotificationTime
                }
            }
        }
}
