package app.crystal.ui

import app.common.StringResource
import app.common.StringResource as TextResource

/**
 * Filter lists are passed to CollectionItem as the same objects, so edits through either side show
 * in both. Keywords may be null.
 */
data class FilterableOriginalCrystalCollectionItemViewModel(
    override val crystalId: String,
    override val crystalName: StringResource,
    val crystalImageResId: Int,
    val customImagePath: String?,
    override val properties: MutableList<String>,
    override val chakras: MutableList<String>,
    override val zodiacs: MutableList<String>,
    override val planets: MutableList<String>,
    override val elements: MutableList<String>,
    val keywords: TextResource?
) : CollectionItem(
    properties,
    chakras,
    zodiacs,
    planets,
    elements
)
