package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

/** The catalogue's filter button (kind 0): opens the filter screen. */
class CrystalCollectionFabListener(
    private val fragment: CrystalCollectionFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CrystalCollectionFragment.navigateToFilter(fragment)
    }
}
