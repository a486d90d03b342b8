package app.di.viewmodel

import com.norlanor.norlanor.presentation.MainActivity

/**
 * Runs the Realm startup step with the result of [isAccountVerified].
 */
internal suspend fun MainActivity.startupInitializer() {
    val isPlaid = isAccountVerified()
    // Runs on every call; any condition for copying is decided inside the use case.
    realmManagerOnStartupUseCase.copyNorlanorRealmFromAssetsIfNeeded(isPlaid)
}
