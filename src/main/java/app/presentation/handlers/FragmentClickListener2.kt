/*
 * Handles clicks on the crystal collection screen, with the constructor kind choosing the action:
 * 0 opens the location editor, 1 opens the filter screen, and any other value hides the swipe hint
 * text.
 */
package app.presentation.handlers

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navigation.NavigationHelper
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

class FragmentClickListener2(private val fragment: CrystalCollectionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val navController = NavigationHelper.findNavController(fragment)
                val modal2 = R.id.modal2
                val locationEditFragment = R.id.locationEditFragment
                Helpers.navigateToDestination(
                    navController, modal2, locationEditFragment, null,
                    12
                )
            }
            1 -> {
                fragment.navigateToFilter()
            }
            else -> {
                // The as? casts and the findViewById lookup can each yield null, and in that case
                // the click does nothing instead of throwing.
                val sheet = (fragment as? androidx.fragment.app.Fragment)
                (sheet?.activity as? AppCompatActivity)?.findViewById<TextView>(R.id.swipe_text)?.let { swipeText ->
                    swipeText.visibility = View.GONE
                }
            }
        }
    }
}
