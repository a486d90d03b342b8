// Plain declaration of Firebase Analytics' connector message listener, implemented by app/util/MultiTypeHolder.
package analytics

import android.os.Bundle

interface MessageListener {
    fun onMessageTriggered(i: Int, bundle: Bundle)
}
