// Plain declarations of androidx.sqlite's open-helper factory, configuration and helper under the names app/shared/ObjectFactory uses.
package storage

import android.content.Context
import callbacks.StoreCallback

interface Store

class StoreConfig(
    val context: Context?,
    val name: String?,
    val callback: StoreCallback?,
    val useNoBackupDir: Boolean,
    val allowDataLoss: Boolean,
)

interface StoreFactory {
    fun createAuthStore(args: StoreConfig): Store
}
