// Plain declaration of the broadcast receiver appcompat's auto night-mode manager registers (app/menu/BroadcastMenuHolder kind 2): on a broadcast it refreshes its holder.
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.menu.BroadcastMenuHolder

class CallbackReceiver(val owner: BroadcastMenuHolder, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        owner.refresh()
    }
}
