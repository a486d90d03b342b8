/*
 * Streams the crystal notes whose crystalId equals the given id from the synced realm. With no
 * synced realm open, it logs and returns without emitting anything.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.FlowCollector

class CrystalNotesById(private val source: RealmSignOut, private val crystalId: String) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncCrystalNotesDSImpl", "get() failed: syncedRealm is null")
            return
        }
        val _realm = config
        // first() keeps a single object even if several notes share the id, and the flow emits
        // again whenever that object changes.
        val singleQuery = _realm.query(CrystalNotes::class, "crystalId == $0", crystalId).first()
        singleQuery.asFlow().collect(FlowStage(collector, 18))
    }
}
