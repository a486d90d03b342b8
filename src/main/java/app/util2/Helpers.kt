package app.util2

import androidx.navigation.NavController

/** Navigation helpers shared by the screens (only what the calendar calls so far). */
object Helpers {
    /** Takes the action unless [destinationId] is already the current destination (no double navigation). */
    @JvmStatic
    fun navigateToDestination(navController: NavController, actionId: Int, destinationId: Int) {
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(actionId)
        }
    }
}
