package app.crystal.ui

import androidx.annotation.DrawableRes

/** One picture page of a pager (the app tour's screenshots). */
class ImageItemViewModel(@DrawableRes val imageResId: Int?)
