package app.presentation.handlers

import androidx.lifecycle.k
import com.norlanor.norlanor.presentation.fragments.FilterFragment

/**
 * Hands a FilterStateCollection job to k on the fragment's lifecycle owner.
 */
suspend fun startFilterEvents(fragment: FilterFragment) {
    val owner = fragment.v()
    // Runs the block against the fragment's lifecycle owner.
    owner.k(FilterStateCollection(fragment))
}
