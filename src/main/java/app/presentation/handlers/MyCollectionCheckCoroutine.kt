/*
 * Decides where the add-crystal step on the collection screen leads: when the view model's
 * canAddCrystal allows it, Helpers.navigateToDestination gets the add crystal destination and the
 * search bottom sheet action, otherwise the paywall opens.
 */
package app.presentation.handlers

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

class MyCollectionCheckCoroutine(val fragment: MyCollectionFragment) {
	suspend fun invokeSuspend() {
		if (fragment.viewModel.canAddCrystal()) {
			val navController = NavHostFragment.findNavController(fragment)

			Helpers.navigateToDestination(
				navController = navController,
				destinationId = R.id.addCrystalFragment,
				actionId = R.id.action_myCollectionFragment_to_crystalSearchBottomSheet,
				bundle = null
			)
		} else {
			val bundle = Bundle()
			val navController = NavHostFragment.findNavController(fragment)

			// The paywall opens only when the current destination defines this action, since
			// navigate would throw otherwise.
			val action = navController.currentDestination?.getAction(R.id.action_myCollectionFragment_to_paywallActivity)
			if (action != null) {
				navController.navigate(R.id.action_myCollectionFragment_to_paywallActivity, bundle, null)
			}
		}
	}
}
