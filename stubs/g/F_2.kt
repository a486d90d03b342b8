// Plain declaration of appcompat's delegate (shrunk g.F_2) whose window callback (f) the Toolbar branch of app/support/DispatchListener calls.
package g

import android.view.Window

abstract class F_2 {
    abstract val f: Window.Callback
}
