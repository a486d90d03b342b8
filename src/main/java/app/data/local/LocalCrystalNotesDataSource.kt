/*
 * Exposes the local realm's crystal notes as a typed flow: allCrystalNotesFlow emits into the
 * builder's collector and each value is cast to a list of notes.
 */
package app.data.local

import app.realm.RealmManager
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.allCrystalNotesFlow
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All crystal notes in the local realm, then each change. */
class LocalCrystalNotesDataSource(private val realmManager: RealmManager) {
    /**
     * A new data source is built per collection; a null or non-list value makes collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<CrystalNotes>> =
        flow<Any?> { allCrystalNotesFlow(this, LocalNotificationPreferencesDataSource(realmManager, 0)) }.map { it as List<CrystalNotes> }
}
