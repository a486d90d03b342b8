// Plain declaration of androidx.sqlite's framework open helper under the name app/shared/ObjectFactory builds.
package storeimpl

import android.content.Context
import callbacks.StoreCallback
import storage.Store

class DefaultStore(
    val context: Context,
    val name: String,
    val callback: StoreCallback,
    val useNoBackupDir: Boolean,
    val allowDataLoss: Boolean,
) : Store
