/*
 * Holds the FirebaseRemoteConfig instance that remote config fetches read from.
 */
package app.purchases.auth

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigProvider {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
