package app.purchases.auth

import android.util.Log
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Extension function that fetches remote configuration from Firebase Remote Config.
 *
 * @return Flow that emits Success when fetch is successful or Failure
 */
internal fun RemoteConfigProvider.remoteConfigFetchSuspend(): Flow<CollectionResult<Unit>> = flow {
    // Defaults are set outside the try, so a failure here throws rather than becoming a Failure.
    this@remoteConfigFetchSuspend.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
    val result: CollectionResult<Unit> = try {
        val updated = this@remoteConfigFetchSuspend.remoteConfig.fetchAndActivate().await()
        Log.i("FirebaseRemoteConfigDS", "Config params updated: $updated")

        // fetchAndActivate returns false when nothing new was activated; the fetch still
        // completed, so that case is also reported as a Success.
        if (updated) {
            Success(Unit)
        } else {
            Log.i("FirebaseRemoteConfigDS", "Fetch completed, no new values activated")
            Success(Unit)
        }
    } catch (e: Exception) {
        Log.e("FirebaseRemoteConfigDS", "Fetch exception: ${e.message}")
        Failure(error = SyncError("Remote config fetch exception"))
    }
    emit(result)
}
