// Plain declaration of androidx.navigation's NavController under the name app/navdata/NavStepLambda (kind 0)
// uses, with only its private back-stack step addEntryToBackStack, which the served class keeps private.
package app.navdata

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

abstract class NavHostNavigator {
    abstract fun addBackStackEntry(
        destination: NavDestination,
        args: Bundle?,
        entry: NavBackStackEntry,
        entries: List<NavBackStackEntry>,
    )
}
