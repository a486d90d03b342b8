/*
 * One View.OnClickListener serves several screens, with script choosing how target is cast and
 * what a click does. Scripts 0 to 2 navigate: script 0 returns filter results, script 1 opens the
 * filter screen and script 2 opens the auth screen, each passing an argument bundle. Script 3,
 * script 4 and the default act on objects from the u4 package. The target must have the type its
 * script expects, or the cast throws ClassCastException.
 */
package app.presentation.handlers

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.FilterFragment
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import com.norlanor.norlanor.presentation.fragments.WelcomeFragment

/** Click listener whose behaviour is selected by [script]. */
internal class FragmentClickListener(val target: Any, val script: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (script) {
            0 -> {
                val fragment = target as FilterFragment
                val filterData = fragment.viewModel.buildFilter()
                val requestKey = fragment.arguments?.getString("requestKey") ?: ""
                // The result is set before navigateUp, so a listener registered under the same key
                // by the screen below receives filterData once that screen is started again.
                fragment.parentFragmentManager.setFragmentResult(requestKey, bundleOf("filterData" to filterData))
                app.util2.Helpers.findNavController(fragment).navigateUp()
            }
            1 -> (target as MyCollectionFragment).let {
                val bundle = Bundle().apply {
                    putBoolean("isMyCollection", true)
                    putParcelable("filterData", it.viewModel.filters)
                    putString("requestKey", it.requestKey)
                }
                // The current filters and the fragment's requestKey travel under the same keys
                // that script 0 reads and writes, which lets the filter screen answer under this
                // fragment's key.
                app.util2.Helpers.navigateToDestination(app.util2.Helpers.findNavController(it), R.id.filterCrystalsFragment, R.id.filterCrystalsFragment, bundle)
            }
            2 -> (target as WelcomeFragment).let {
                val bundle = Bundle().apply { putString("AuthType", "SIGN_IN"); putBoolean("darkMode", true); putBoolean("onboarding", true) }
                app.util2.Helpers.navigateToDestination(app.util2.Helpers.findNavController(it), R.id.authFragment, R.id.welcomeFragment, bundle)
            }
            3 -> {
                val f = target as u4.c_2
                // If i is null nothing happens; otherwise its text, when present, is cleared and q
                // is called.
                f.i?.apply { text?.clear(); f.q() }
            }
            4 -> (target as u4.i_2).u()
            else -> (target as u4.s_2).apply {
                f?.let {
                    // The selection end is saved because swapping the transformation method can
                    // move the cursor. It is restored only when non-negative, since -1 means there
                    // is no selection.
                    val cursor = it.selectionEnd
                    // Toggles the display: a password transformation is removed, and any other
                    // method, none included, is replaced by the password one.
                    if (f?.transformationMethod is PasswordTransformationMethod) f.transformationMethod = null else f.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (cursor >= 0) f.setSelection(cursor)
                    q()
                }
            }
        }
    }
}
