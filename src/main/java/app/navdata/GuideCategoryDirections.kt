package app.navdata

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norlanor.norlanor.R

/** Safe-Args directions of the guides hub (GuideCollectionFragment) to one guide category's page (GuidesFragment). */
data class GuideCategoryDirections(val type: String, val startItem: String? = null) : NavDirections {
    override val actionId: Int = R.id.action_guideCollectionFragment_to_guidesFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("type", this.type)
            result.putString("startItem", this.startItem)
            return result
        }
}
