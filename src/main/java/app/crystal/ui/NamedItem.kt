package app.crystal.ui

import app.common.StringResource

/** A list item with a display name (sorted by `SortComparator` kind 2). */
interface NamedItem {
    fun name(): StringResource
}
