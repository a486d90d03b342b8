/*
 * Mirrors each title and description pair from the view model's flow into both the category and
 * the crystal text fields of the detail screen.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun detailRepeatCoroutine(fragment: CrystalDetailFragment) {
    val lifecycleOwner = fragment.viewLifecycleOwner
    // whenStarted pauses collection while the view lifecycle is below STARTED and cancels it when
    // that lifecycle is destroyed.
    lifecycleOwner.whenStarted {
        val flow = fragment.getViewModel().getCrystalTitleDescription()
        val collector = { title: String, description: String ->
            fragment.setCategoryTitleText(title)
            fragment.setCategoryDescriptionText(description)
            fragment.setCrystalTitleText(title)
            fragment.setCrystalDescriptionText(description)
            Unit
        }
        flow.collect { pair ->
            val title = pair.first
            val description = pair.second
            collector(title, description)
        }
    }
}
