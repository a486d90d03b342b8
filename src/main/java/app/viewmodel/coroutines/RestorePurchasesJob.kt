/*
 * Restores purchases for the More screen and reports through uiStateFlow: loading first, then an
 * error message for anonymous users or a success toast after awaiting the first restore result.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.logging.AppLogger
import app.uievents.LoadingState
import app.uievents.ShowErrorEvent
import app.uievents.ShowToastEvent
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import kotlinx.coroutines.flow.first

internal suspend fun MoreViewModel.restorePurchasesJob() {
    uiStateFlow.value = LoadingState
    // Anonymous users are logged to AppLogger and Logcat and stop here.
    if (checkAnonymousUseCase.repository.purchasesDataSource.isAnonymous()) {
        AppLogger.getInstance().logException(Exception("restorePurchases() failed: Revenuecat user is anonymous"))
        Log.e("MoreViewModel", "restorePurchases() failed: Revenuecat user is anonymous")
        uiStateFlow.value = ShowErrorEvent(
            StringResource(
                R.string.restore_purchases_forbidden
            )
        )
        return
    }
    // Only the first emitted result is used.
    when (val result = restorePurchasesUseCase.repository.purchasesDataSource.restorePurchases().first()) {
        is Success -> uiStateFlow.value =
            ShowToastEvent(StringResource(R.string.restore_purchase_success))

        is Failure -> {
            // Failure and other results only log, leaving uiStateFlow at LoadingState.
            AppLogger.getInstance().logException(Exception(result.error.toString()))
            Log.e("MoreViewModel", result.error.toString())
        }

        else -> Unit
    }
}
