package app.crystal.ui

import app.common.StringResource

/**
 * Item ViewModel for the original crystal collection
 */
data class OriginalCrystalCollectionItemViewModel(
    override val crystalId: String,
    override val crystalName: StringResource,
    override val crystalImageResId: Int,
    val customImagePath: String? = null,
) : CrystalItemViewModel()
