package app.crystal.ui

/** The detail pager's first page for a built-in crystal: the crystal's own image. */
class CountHeaderItem(val imageRes: Int) : StableIdItem()

/** The pager's last page: the button that adds a photo (its icon, 0 for none). */
class AddImageButtonItem(val iconRes: Int = 0) : StableIdItem()
