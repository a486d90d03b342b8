// Plain declarations of Crashlytics' settings data and settings JSON parser under the shrunk names
// app/shared/RealmBootstrap uses.
package settings

import app.shared.TimeProvider
import features.FeatureFlags
import org.json.JSONObject
import session.SessionData

class Settings(
    val expiresAtMillis: Long,
    val session: SessionData,
    val features: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
)

interface SettingsParser {
    fun parseSettings(settings: TimeProvider, jsonObject: JSONObject): Settings
}
