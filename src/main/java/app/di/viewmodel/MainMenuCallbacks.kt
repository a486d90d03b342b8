/*
 * Backs the main navigation menu and a keep-on-screen check for MainActivity. Selecting the
 * add-crystal item checks premium status in the activity's lifecycle scope. It then opens either
 * the add-crystals or the barter screen with slide animations. Every other item is passed to
 * za.d_2.u along with the nav controller.
 */
package app.di.viewmodel

import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainMenuCallbacks(private val activity: MainActivity) {

    fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.addCrystal) {
            activity.lifecycleScope.launch {
                try {
                    // Only the first emission is used. If the flow completes without emitting,
                    // first throws NoSuchElementException, which is caught below.
                    val crystalsState = activity.checkIsPremiumActiveUseCase.observeCustomerInfo().first()
                    // A null success payload and any error both count as not premium; for example,
                    // Success(null) gives false.
                    val isPremium = when (crystalsState) {
                        is Resource.Success -> crystalsState.data as Boolean? ?: false
                        is Resource.Error -> {
                            false
                        }
                    }

                    val navOptions = navOptions {
                        anim {
                            enter = R.anim.slide_in_right
                            exit = R.anim.slide_out_left
                            popEnter = R.anim.slide_in_right
                            popExit = R.anim.slide_out_left
                        }
                    }

                    if (isPremium) {
                        activity.navController.navigate(R.id.addCrystals, null, navOptions)
                    } else {
                        activity.navController.navigate(R.id.barterForCrystals, null, navOptions)
                    }
                } catch (e: NoSuchElementException) {
                    Log.e("MainActivity", "addCrystalPressed(): ${e.message}")
                    FirebaseCrashlytics.getInstance().setCustomKey("function", "addCrystalPressed")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } else {
            za.d_2.u(menuItem, activity.navController)
        }

        // Returned at once, before the launched coroutine has navigated, so add-crystal is
        // reported as handled even if the check later fails.
        return true
    }

    fun shouldKeepOnScreen(): Boolean {
        // Returns true while the view model's isReady value is still false.
        return !activity.viewModel.value.isReady.value
    }

}
