package app.util2

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController

object Helpers {
    /**
     * Navigates to [destinationId] (a destination or an action of the current one) with [bundle];
     * [sourceId] names where the call comes from, for the log when the graph has no such route.
     */
    fun navigateToDestination(navController: NavController, sourceId: Int, destinationId: Int, bundle: Bundle?) {
        try {
            navController.navigate(destinationId, bundle)
        } catch (e: IllegalArgumentException) {
            Log.e("Helpers", "no route from $sourceId to $destinationId: ${e.message}")
        }
    }
}
