package app.crystal.ui

/** A page of a custom crystal's image pager: the image's URI. */
abstract class CustomCrystalPagerItemViewModel : StableIdItem() {
    abstract val imageURIString: String
}
