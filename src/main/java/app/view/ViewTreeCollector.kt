/*
 * Yields a view, and for a ViewGroup also its children through an IndexedViewIterator passed to
 * R9.t.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.yieldViewTree(view: View) {
    yield(view)
    if (view !is ViewGroup) return
    yieldAll(R9.t(IndexedViewIterator(view, 0)))
}
