package app.crystal.ui

import app.common.StringResource
import app.common.StringResource as TextResource
import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet

/**
 * Filter lists are passed to CollectionItem as the same objects. Keywords may be null.
 */
data class FilterableOriginalCrystalCollectionItemViewModel(
    override val crystalId: String,
    override val crystalName: StringResource,
    val crystalImageResId: Int,
    val customImagePath: String?,
    override val properties: List<Intention>,
    override val chakras: List<Chakra>,
    override val zodiacs: List<CalendarEntry>,
    override val planets: List<Planet>,
    override val elements: List<Element>,
    val keywords: TextResource?
) : CollectionItem(
    properties,
    chakras,
    zodiacs,
    planets,
    elements
)
