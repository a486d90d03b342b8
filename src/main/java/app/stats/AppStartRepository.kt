package app.stats

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.analytics.AnalyticsTracker
import app.realm.DatabaseHolder
import app.tokens.AuthTokenStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app start count ("app_startups") in the preferences DataStore, over the DataStore repository
 * (AuthTokenStore kind 22, whose source is AnalyticsTracker(DatabaseHolder)).
 */
class AppStartRepository(val settings: AuthTokenStore) {
    private val dataStore get() = ((settings.syncUserDataSource as AnalyticsTracker).app as DatabaseHolder).dataStore

    /** A missing count reads as 0. */
    fun getStartup(): Flow<Int> = dataStore.data.map { it[APP_STARTUPS] ?: 0 }

    /** The welcome page's shown flag ("welcome_page_shown", written by WelcomePageShownJob); missing reads as false. */
    fun getWelcomePageHasShown(): Flow<Boolean> = dataStore.data.map { it[WELCOME_PAGE_SHOWN] ?: false }

    suspend fun saveStartup(count: Int) {
        dataStore.edit { it[APP_STARTUPS] = count }
    }

    companion object {
        val APP_STARTUPS = intPreferencesKey("app_startups")
        val WELCOME_PAGE_SHOWN = booleanPreferencesKey("welcome_page_shown")
    }
}
