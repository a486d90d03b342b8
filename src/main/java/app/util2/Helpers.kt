package app.util2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

/** Navigation helpers shared by the screens. */
object Helpers {
    /** The NavController of the nav host holding [fragment]. */
    @JvmStatic
    fun findNavController(fragment: androidx.fragment.app.Fragment): NavController =
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment)

    /**
     * Takes the action (or goes to the destination) [actionId] with [bundle], unless [destinationId]
     * is already the current destination (no double navigation).
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToDestination(navController: NavController, actionId: Int, destinationId: Int, bundle: Bundle? = null) {
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(actionId, bundle)
        }
    }

    /** Takes [directions] when the current destination has its action (no double navigation). */
    @JvmStatic
    fun navigateWithAction(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }

    /** A new Realm list with the elements of [items] (the custom-crystal write of `app/navdata/NavStepLambda`). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <E> copyToList(items: List<*>): RealmList<E> = (items as List<E>).toRealmList()
}
