package app.crystal.ui

import app.common.StringResource

/**
 * A crystal card of a collection list with the attributes the filters match against (built-in
 * crystals carry the enum constants, custom ones the stored labels).
 */
abstract class CollectionItem(
    open val properties: List<Any>,
    open val chakras: List<Any>,
    open val zodiacs: List<Any>,
    open val planets: List<Any>,
    open val elements: List<Any>
) {
    abstract val crystalId: String
    abstract val crystalName: StringResource
}
