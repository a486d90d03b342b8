package usecases

import app.sync.SyncNotifPrefsDataSource
import app.sync3.crystalByIdFlowSuspend
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's custom crystals (kept in the synced realm). */
class CustomCrystalUseCase(val store: SyncNotifPrefsDataSource) {

    /** The custom crystal with this hex id, then each change (null data while none matches). */
    fun getCrystal(crystalId: String): Flow<CollectionResult<CustomCrystal?>> = flow { crystalByIdFlowSuspend(store, crystalId) }
}
