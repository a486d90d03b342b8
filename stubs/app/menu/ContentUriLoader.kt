// Plain declaration of Glide's media-store content-URI loader (QMediaStoreUriLoader) that app/menu/BroadcastMenuHolder's kind 0 builds.
package app.menu

import android.content.Context
import loader.Loader

class ContentUriLoader(
    val context: Context,
    val fileDelegate: Loader,
    val uriDelegate: Loader,
    val dataClass: Class<*>,
) : Loader
