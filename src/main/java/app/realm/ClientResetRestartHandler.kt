/*
 * Reports the app-restart-required client reset code through the sync manager's event bus handler.
 */
package app.realm

import app.events.ClientResetErrorCode

class ClientResetRestartHandler(private val syncManager: RealmManager) {
    suspend fun handle() {
        syncManager.eventBus.handler.handle(ClientResetErrorCode.REALM_CLIENT_RESET_APP_RESTART_REQUIRED)
    }
}
