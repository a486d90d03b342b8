package app.crystal.ui

import app.userdata.properties.SyncError

/**
 * Filter lists are mutable and shared with CollectionItem, so edits are seen through both.
 */
data class FilterableCustomCrystalCollectionItemViewModel(
    override val crystalId: String,
    override val crystalName: SyncError,
    val crystalImagePath: String?,
    override val properties: MutableList<String>,
    override val chakras: MutableList<String>,
    override val zodiacs: MutableList<String>,
    override val planets: MutableList<String>,
    override val elements: MutableList<String>
) : CollectionItem(
    properties,
    chakras,
    zodiacs,
    planets,
    elements
)
