package notificationpreferences

import android.util.Log
import app.content.ContentSource
import app.moonphase.MoonPhaseHandlers
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences

/**
 * Stores the default reminder preferences: in the synced realm (under the user's partition) for a
 * signed-in user, else in the local realm.
 */
class CreateNotificationPreferencesUseCase(private val repository: MoonPhaseHandlers) {
    suspend operator fun invoke(notificationPreferences: NotificationPreferences) {
        val user = repository.appSettings.isSignedIn()
        if (user != null) {
            notificationPreferences._partition = user.id
            repository.syncUserDataSource.realmManager.syncedRealm?.write(ContentSource(notificationPreferences))
                ?: Log.e("CreateNotificationPreferencesUseCase", "invoke() failed: syncedRealm is null")
        } else {
            repository.realmStore.realm.write(ContentSource(notificationPreferences))
        }
    }
}
