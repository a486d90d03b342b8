package app.crystal.ui

import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import app.userdata.properties.SyncError

/**
 * A custom crystal; its attributes are stored as labels (zodiac signs as values) and matched as
 * the enum entries they name.
 */
class FilterableCustomCrystalCollectionItemViewModel(
    override val crystalId: String,
    val name: SyncError,
    val imageUrl: String?,
    intentions: List<String>,
    chakras: List<String>,
    zodiacs: List<String>,
    planets: List<String>,
    elements: List<String>
) : CollectionItem(
    intentions.mapNotNull { s -> Intention.values().find { it.label == s } },
    chakras.mapNotNull { s -> Chakra.values().find { it.label == s } },
    zodiacs.mapNotNull { CalendarEntry.fromValue(it) },
    planets.mapNotNull { s -> Planet.values().find { it.label == s } },
    elements.mapNotNull { s -> Element.values().find { it.label == s } }
) {
    override val crystalName: app.common.StringResource get() = name
    val crystalImagePath: String? get() = imageUrl
}
