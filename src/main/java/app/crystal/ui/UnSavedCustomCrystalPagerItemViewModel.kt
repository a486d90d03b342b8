/*
 * Pager item for an unsaved image whose URI can be reassigned.
 */
package app.crystal.ui

data class UnSavedCustomCrystalPagerItemViewModel(
    override var imageURIString: String
) : CustomCrystalPagerItemViewModel()
