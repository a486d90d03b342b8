/*
 * Feeds every detailFlow emission to a CrystalDetailHandler of kind 11, suspending while the flow
 * is collected.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun CrystalDetailObserverCoroutine(fragment: CrystalDetailFragment) {
    val frag = fragment
    val vm = frag.getViewModel()
    val collector = CrystalDetailHandler(frag, 11)
    vm.detailFlow.collect(collector)
}
