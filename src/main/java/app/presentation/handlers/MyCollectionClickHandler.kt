/*
 * Turns a crystal id string from the collection screen into navigation. Kind 0 goes through
 * Helpers.navigateWithAction with startOnFeaturedImage set, and any other kind opens the crystal
 * detail page with the id as crystalId.
 */
package app.presentation.handlers

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment

/**
 * Opens a crystal of the collection, either on its featured image or on its detail page.
 */
class MyCollectionClickHandler(
    private val fragment: MyCollectionFragment,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(args: String) {
        when (kind) {
            0 -> {
                val str = args
                val controller = fragment.findNavController()
                // The string goes straight into NavArgsBuilder, and the flag is added to its
                // arguments map before navigation.
                val invalidArg = NavArgsBuilder(str)
                invalidArg.arguments["startOnFeaturedImage"] = true
                Helpers.navigateWithAction(
                    controller,
                    invalidArg
                )
            }
            else -> {
                val id = args
                val dataMap = HashMap<String, String>()
                dataMap["crystalId"] = id

                // NavController.navigate throws IllegalArgumentException when the action is
                // unknown from the current destination, so this check turns such a tap into a
                // no-op instead of a crash.
                val controller = fragment.findNavController()
                // Navigate only when the current destination offers this action
                if (controller.currentDestination?.getAction(R.id.action_myCollectionFragment_to_crystalDetailFragment) != null) {
                    val bundle = Bundle()
                    if (dataMap.containsKey("crystalId")) {
                        bundle.putString("crystalId", dataMap["crystalId"])
                    }
                    // Passing null NavOptions leaves the options defined on the action itself in
                    // effect.
                    controller.navigate(
                        R.id.action_myCollectionFragment_to_crystalDetailFragment,
                        bundle,
                        null as NavOptions?
                    )
                }
            }
        }
    }
}
