/*
 * Adapts a built-in crystal to CollectionItem by passing its attribute lists up and exposing its
 * name as the id, its label as the display name and its image resource and optional URL.
 */
package app.crystal.ui

import app.common.StringResource
import app.common.StringResource as TextResource
import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet

data class FilterableOriginalCrystalCollectionItemViewModel(
    val name: String,
    val baseLabel: StringResource,
    val imageRes: Int,
    val imageUrl: String?,
    override val chakras: List<Chakra>,
    override val elements: List<Element>,
    override val planets: List<Planet>,
    val intentions: List<Intention>,
    override val zodiacs: List<CalendarEntry>,
    val keywords: TextResource? = null
) : CollectionItem(
    intentions,
    chakras,
    zodiacs,
    planets,
    elements
) {
    /**
     * The id is the name, so two items with the same name share an id.
     */
    override val crystalId: String get() = name
    override val crystalName: StringResource get() = baseLabel
    override val crystalImageResId: Int get() = imageRes
    val customImagePath: String? get() = imageUrl
}
