package app.realm

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.mongodb.exceptions.ClientResetRequiredException
import io.realm.kotlin.mongodb.sync.RecoverOrDiscardUnsyncedChangesStrategy
import io.realm.kotlin.mongodb.sync.SyncSession
import kotlinx.coroutines.launch

/**
 * Client reset strategy of the synced realm: recovery and discard need no action; when the reset
 * must be done by hand, the app is asked to restart.
 */
class ClientResetHandler(private val realmManager: RealmManager) : RecoverOrDiscardUnsyncedChangesStrategy {
    override fun onBeforeReset(realm: TypedRealm) {}

    override fun onAfterRecovery(before: TypedRealm, after: MutableRealm) {}

    override fun onAfterDiscard(before: TypedRealm, after: MutableRealm) {}

    override fun onManualResetFallback(session: SyncSession, exception: ClientResetRequiredException) {
        realmManager.applicationScope.launch { ClientResetRestartHandler(realmManager).handle() }
    }
}
