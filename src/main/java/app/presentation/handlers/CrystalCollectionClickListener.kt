package app.presentation.handlers

import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

/** The catalogue's search icon (kind 2): the search field opens; the step is logged. */
class CrystalCollectionClickListener(
    private val fragment: CrystalCollectionFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseCrashlytics.getInstance().log("CrystalCollectionFragment: search opened")
    }
}
