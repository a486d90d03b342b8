package app.presentation.handlers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norlanor.norlanor.R

/** Safe-Args directions from My collection's See all to the crystal catalogue (no arguments). */
class SeeAllDirections : NavDirections {
    override val actionId: Int = R.id.action_myCollectionFragment_to_crystalCollectionFragment
    override val arguments: Bundle = Bundle()
}
