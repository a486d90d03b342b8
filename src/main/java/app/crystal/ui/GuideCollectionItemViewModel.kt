/*
 * Plain data for one guide collection cell; locked can change after creation.
 */
package app.crystal.ui

data class GuideCollectionItemViewModel(
    val nameStringResId: Int?,
    val imageResId: Int?,
    var locked: Boolean
)
