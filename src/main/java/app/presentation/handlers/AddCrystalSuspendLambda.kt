/*
 * Passes the fragment's v() result to W_2.k together with an AddCrystalCollectLambda bound to this
 * fragment.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun AddCrystalFragment.launchAddCrystalCollector() {
    val owner = v()
    androidx.lifecycle.W_2.k(owner, AddCrystalCollectLambda(this, null))
}
