package app.viewmodel.coroutines

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.analytics.AnalyticsTracker
import app.realm.DatabaseHolder
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WelcomePageShownJob(private val viewModel: WelcomeViewModel) {
    suspend operator fun invoke() {
        val tracker = viewModel.authRemote.source.syncUserDataSource as AnalyticsTracker
        // Only the flag is recorded, with no extra properties.
        val key = booleanPreferencesKey("welcome_page_shown")
        // Recording runs on the IO dispatcher, not the caller's context.
        withContext(Dispatchers.IO) { (tracker.app as DatabaseHolder).dataStore.edit { it[key] = true } }
    }
}
