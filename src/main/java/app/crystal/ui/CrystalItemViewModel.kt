package app.crystal.ui

import app.common.StringResource

/** A crystal shown in a list: its id, name and image (0 for none). */
abstract class CrystalItemViewModel {
    abstract val crystalId: String
    abstract val crystalName: StringResource
    open val crystalImageResId: Int get() = 0
}
