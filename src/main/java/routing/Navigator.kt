package routing

import android.os.Bundle
import androidx.navigation.NavController

object Navigator {
    /**
     * Follows the action with these arguments unless the target destination is already shown or
     * the current destination has no such action (a repeated tap).
     */
    @JvmStatic
    fun navigate(navController: NavController, actionId: Int, destinationId: Int, args: Bundle?) {
        val current = navController.currentDestination ?: return
        if (current.id != destinationId && current.getAction(actionId) != null) {
            navController.navigate(actionId, args)
        }
    }
}
