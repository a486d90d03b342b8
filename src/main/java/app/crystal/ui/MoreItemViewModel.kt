/*
 * Data for one menu entry; hidden is mutable and, being declared in the body, is left out of
 * equals.
 */
package app.crystal.ui

import app.common.StringResource as TextResource

data class MoreItemViewModel(
    val nameStringResId: Int,
    val imageResId: Int? = null,
    val description: TextResource? = null
) {
    var hidden: Boolean = false
}
