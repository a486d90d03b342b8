/*
 * Forwards the bad-authentication client reset code to the sync manager's event bus handler.
 */
package app.realm

import app.events.ClientResetErrorCode

class BadAuthHandler(private val syncManager: RealmManager) {
    suspend fun handle() {
        syncManager.eventBus.handler.handle(ClientResetErrorCode.REALM_BAD_AUTH)
    }
}
