package app.crystal.ui

import app.common.StringResource

/** A crystal shown in a list: its id and name. */
abstract class CrystalItemViewModel {
    abstract val crystalId: String
    abstract val crystalName: StringResource
}
