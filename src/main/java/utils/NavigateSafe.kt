package utils

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController

/** Navigates to [destinationId] only while the current destination is [sourceId]. */
fun NavController.navigateSafe(sourceId: Int, destinationId: Int, args: Bundle? = null) {
    if (currentDestination?.id == sourceId) {
        navigate(destinationId, args)
    } else {
        Log.w("navigateSafe", "not at $sourceId, no navigation to $destinationId")
    }
}
