package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when the current destination has the action, so a second tap that arrives after
 * the first navigation has left the screen does nothing.
 */
fun NavController.navigateSafely(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
