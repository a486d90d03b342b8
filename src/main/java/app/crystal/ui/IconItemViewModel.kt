package app.crystal.ui

import resource.StringResource

/**
 * Pairs a drawable resource with its display name.
 */
data class IconItemViewModel(
    val iconDrawableResId: Int,
    val iconName: StringResource
)
