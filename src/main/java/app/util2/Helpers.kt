package app.util2

import androidx.navigation.NavController

/** Navigation helpers shared by the screens (only what the calendar calls so far). */
object Helpers {
    /**
     * Takes the action unless [destinationId] is already the current destination (no double
     * navigation); nothing when the graph lacks the action's destination (its screen not in yet).
     */
    @JvmStatic
    fun navigateToDestination(navController: NavController, actionId: Int, destinationId: Int) {
        val action = navController.currentDestination?.getAction(actionId) ?: return
        if (navController.graph.findNode(action.destinationId) == null) return
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(actionId)
        }
    }
}
