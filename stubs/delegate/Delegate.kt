// Plain declarations of appcompat's delegate (action menu, window) and tool bar action host under
// the names app/notification/AnalyticsTracker uses.
package delegate

import android.content.Context
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar

abstract class AppDelegate {
    abstract val window: Window
    abstract fun closeActionMenu(menu: MenuBuilder)
}

abstract class ToolbarActionHost {
    abstract val decorToolbar: DecorToolbar
    abstract val windowCallback: Window.Callback
}

interface DecorToolbar {
    val toolbar: Toolbar
}

// appcompat's delegate as app/menu/BroadcastMenuHolder's night-mode kind reads it: its context.
abstract class ActivityDelegate {
    abstract val context: Context
}
