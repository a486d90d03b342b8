// Plain declarations of androidx.sqlite's FrameworkSQLiteOpenHelper (g_2, a X0.c_2 for app/diagnostics/CallbackAdapter) and its package-private OpenHelper (f_2), used by realm/transactions/SwitchedFunction0.
package Y0

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class g_2(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: SupportSQLiteOpenHelper.Callback,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean
) : X0.c_2 {
    @JvmField var n: Boolean = false
}

/**
 * onConfigure, onOpen and onDowngrade fall to SQLiteOpenHelper's defaults here; the real
 * OpenHelper forwards each to the callback.
 */
class f_2(
    context: Context,
    name: String?,
    dbRef: W8.b_2,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase): Unit = absent()
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int): Unit = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("androidx.sqlite internals are not part of this build")
