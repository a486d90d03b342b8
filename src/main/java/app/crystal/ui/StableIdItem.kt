/*
 * Base that gives each item a random stable id plus mutable hidden and enabled flags, both false
 * at first.
 */
package app.crystal.ui

import java.util.UUID

abstract class StableIdItem {
    val stableId: UUID = UUID.randomUUID()
    var hidden: Boolean = false
    var enabled: Boolean = false
}
