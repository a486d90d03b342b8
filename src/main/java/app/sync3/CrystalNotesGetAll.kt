/*
 * Streams all crystal notes in the synced realm and emits again as the set changes. Without a
 * synced realm, it logs and returns without emitting.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.FlowCollector

class CrystalNotesGetAll(private val source: RealmSignOut) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncCrystalNotesDSImpl", "getAll() failed: syncedRealm is null")
            return
        }
        // TRUEPREDICATE matches every object of the class, so no filter applies.
        val results = config.query(CrystalNotes::class, "TRUEPREDICATE").find()
        results.asFlow().collect(FlowStage(collector, 19))
    }
}
