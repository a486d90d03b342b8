/*
 * For each detail event, asks the detail banner to load the color photo first and then the gray
 * photo.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailFlowObserver(
    private val fragment: CrystalDetailFragment,
) {
    suspend fun run() {
        fragment.viewModel.detailFlow.collect { event ->
            fragment.crystalDetailRoot.detailBanner.apply {
                loadImage(event.colorPhoto)
                loadImage(event.grayPhoto)
            }
        }
    }
}
