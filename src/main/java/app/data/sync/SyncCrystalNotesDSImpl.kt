/*
 * Exposes the synced realm's crystal notes as a typed flow: CrystalNotesGetAll emits into the
 * builder's collector and each value is cast to a list.
 */
package app.data.sync

import app.realm.RealmManager
import app.sync.RealmSignOut
import app.sync3.CrystalNotesGetAll
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** All crystal notes in the synced realm, then each change. */
class SyncCrystalNotesDSImpl(private val realmManager: RealmManager) {
    /**
     * RealmSignOut is built per collection; a null or non-list emission makes collection throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<CrystalNotes>> =
        flow<Any?> { CrystalNotesGetAll(RealmSignOut(realmManager)).invoke(this) }.map { it as List<CrystalNotes> }
}
