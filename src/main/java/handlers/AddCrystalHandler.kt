package handlers

import app.purchases.auth.RemoteConfigProvider

/**
 * A feature flag from Remote Config (the DI builds it over the remote-config provider). The flag's
 * key is lost from the code, so the builder names it.
 */
class AddCrystalHandler(val config: RemoteConfigProvider, val key: String) {
    fun isEnabled(): Boolean = config.remoteConfig.getBoolean(key)
}
