/*
 * Pager item for a custom crystal image that is already saved, with a fixed URI.
 */
package app.crystal.ui

data class SavedCustomCrystalPagerItemViewModel(
    override val imageURIString: String
) : CustomCrystalPagerItemViewModel()
