/*
 * Shows the user guide only on the first visit to the add-crystal page. When logPageShown returns
 * false, a true flag is stored under a fixed preference key. The guide then opens as a dialog or
 * as a navigation destination.
 */
package app.presentation.handlers

import android.os.Bundle
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun AddCrystalFirstVisitCoroutine(fragment: AddCrystalFragment) {
    val frag = fragment
    val visited = frag.getViewModel().logPageShown()
    if (!visited) {
        // Remember that the page was shown before opening the guide
        val store = frag.getViewModel().pageShownStore
        val key = booleanPreferencesKey("add_crystal_page_shown")
        // edit suspends until the flag is written, so the guide opens only after it is stored.
        store.edit { it[key] = true }
        // notesEnabled chooses between showing the guide as a dialog and navigating to the guide
        // fragment.
        if (frag.notesEnabled) {
            UserGuideDialogFragment().show(frag.parentFragmentManager, "UserGuideDialog")
        } else {
            val ctrl = frag.findNavController()
            ctrl.navigate(R.id.userGuideFragment, null as Bundle?, null as NavOptions?)
        }
    }
}
