/*
 * Plain data for one guide card: optional icon name, title, description and action text.
 */
package app.crystal.ui

import app.common.StringResource
import app.common.StringResource as TextResource

data class GuideItemViewModel(
    val titleIconName: String?,
    val title: StringResource?,
    val description: StringResource?,
    val callToAction: TextResource?
)
