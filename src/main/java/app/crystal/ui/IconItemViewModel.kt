/*
 * Pairs an icon drawable resource with its display name.
 */
package app.crystal.ui

import app.common.StringResource

data class IconItemViewModel(
    val iconDrawableResId: Int,
    val iconName: StringResource
)
