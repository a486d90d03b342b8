package navigation

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Opens [destinationId] with [args] on top of [parentId] (opened first unless it is the current
 * destination), so Back leads to the parent. Does nothing for a destination the graph lacks.
 */
fun NavController.navigateSafely(parentId: Int, destinationId: Int, args: Bundle?) {
    if (graph.findNode(parentId) == null || graph.findNode(destinationId) == null) return
    if (currentDestination?.id != parentId) navigate(parentId)
    navigate(destinationId, args)
}
