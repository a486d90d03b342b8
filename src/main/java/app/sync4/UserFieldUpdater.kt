package app.sync4

import app.sync.SyncUserDataSource
import app.tokens.AuthTokenStore

/** Writes single fields of the signed-in user's record in the synced realm. */
class UserFieldUpdater(
    val container: AuthTokenStore
) {
    private val source get() = container.syncUserDataSource as SyncUserDataSource

    suspend fun syncEmail(email: String) = source.updateCurrentUserEmail2(email)

    suspend fun updateAnonymous(isAnonymous: Boolean) = source.updateCurrentUserIsAnonymous2(isAnonymous)

    /** While a verification mail is pending the stored email counts as unverified. */
    suspend fun setVerificationPending(pending: Boolean) = source.updateCurrentUserEmailVerified2(!pending)
}
