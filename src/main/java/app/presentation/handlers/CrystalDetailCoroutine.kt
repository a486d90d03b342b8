/*
 * Passes each detailState value to a CrystalDetailObserver for the fragment until the collecting
 * coroutine is cancelled.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun CrystalDetailCoroutine(
    crystalDetailFragment: CrystalDetailFragment
) {
    crystalDetailFragment.getViewModel().detailState.collect( CrystalDetailObserver(crystalDetailFragment, 10))

}
