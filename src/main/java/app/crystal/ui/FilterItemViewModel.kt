/*
 * Holds one filter entry's icons, label, value and selection; uuid is random per instance and,
 * being declared in the body, is left out of equals.
 */
package app.crystal.ui

import app.common.StringResource as TextResource
import java.util.UUID

data class FilterItemViewModel(
    val greyIconDrawableResId: Int,
    val iconDrawableResId: Int,
    val name: TextResource,
    val stringValue: String,
    val selected: Boolean
)
{
    val uuid: UUID = UUID.randomUUID()
}
