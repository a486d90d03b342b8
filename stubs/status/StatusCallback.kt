// Plain declaration of a library status callback that app/shared/RealmBootstrap implements.
package status

import java.io.Serializable

interface StatusCallback {
    fun onReady()
    fun onData(i: Int, serializable: Serializable)
    fun onDestroy()
}
