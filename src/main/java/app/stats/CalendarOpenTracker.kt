package app.stats

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.analytics.AnalyticsTracker
import app.realm.DatabaseHolder
import app.tokens.AuthTokenStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The calendar open count ("calendar_opens") in the preferences DataStore, over the DataStore
 * repository (AuthTokenStore kind 22, whose source is AnalyticsTracker(DatabaseHolder)).
 */
class CalendarOpenTracker(val settings: AuthTokenStore) {
    private val dataStore get() = ((settings.syncUserDataSource as AnalyticsTracker).app as DatabaseHolder).dataStore

    /** A missing count reads as 0. */
    fun getCalendarOpens(): Flow<Int> = dataStore.data.map { it[CALENDAR_OPENS] ?: 0 }

    suspend fun saveCalendarOpens(count: Int) {
        dataStore.edit { it[CALENDAR_OPENS] = count }
    }

    companion object {
        val CALENDAR_OPENS = intPreferencesKey("calendar_opens")
    }
}
