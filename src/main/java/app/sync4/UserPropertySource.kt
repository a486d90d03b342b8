package app.sync4

import app.sync.SyncUserDataSource
import app.tokens.AuthTokenStore
import app.sync3.CurrentUserGet
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** The signed-in user's record in the synced realm: read it, change its name. */
class UserPropertySource(
    val container: AuthTokenStore
) {
    private val source get() = container.syncUserDataSource as SyncUserDataSource

    /** The record, read again each time the synced realm opens or closes (sign-in, sign-out). */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun getCurrentUser(): Flow<CollectionResult<NorlanorUser?>> =
        source.realmManager.syncReady.flatMapLatest { flow<Any?> { CurrentUserGet(source)(this) } } as Flow<CollectionResult<NorlanorUser?>>

    /** The activity's get-user use case (the DI's `CurrentUserUseCase`). */
    operator fun invoke() = getCurrentUser()

    suspend fun updateFullName(name: String) = source.updateCurrentUserFullName2(name)

    /** The stored value of the field [type] edits; a password change re-authenticates with the email. */
    suspend fun currentValue(type: EditAccountType): String? {
        val user = getCurrentUser().first().data ?: return null
        return when (type) {
            EditAccountType.NAME -> user.fullName
            EditAccountType.EMAIL, EditAccountType.PASSWORD -> user.email
        }
    }
}
