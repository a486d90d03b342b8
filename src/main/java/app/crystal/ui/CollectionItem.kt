package app.crystal.ui

import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet

/** A crystal in a filterable list, with the attributes the filter matches on. */
abstract class CollectionItem(
    open val properties: List<Intention>,
    open val chakras: List<Chakra>,
    open val zodiacs: List<CalendarEntry>,
    open val planets: List<Planet>,
    open val elements: List<Element>
) : CrystalItemViewModel()
