/*
 * Holds one string in [value] and reuses it across unrelated roles. It is the SQL text from
 * getSql, the prefix of PlayCore info logs, the message of the JsonIOException thrown by
 * construct, and the suffix of the sync thread name. [kind] only affects construction and
 * toString.
 */
package playcore

import android.os.Process
import android.text.TextUtils
import android.util.Log
import database.SqlQuery
import database.SqlStatement
import io.realm.kotlin.internal.interop.SyncThreadObserver
import java.util.IllegalFormatException
import java.util.Locale
import util.AppUtils

class PlayCoreLogger : SqlQuery, com.google.gson.internal.ObjectConstructor<Any>, SyncThreadObserver {

    // Selects the variant of this instance and with it what [value] holds.
    val kind: Int
    var value: String? = null

    constructor() {
        kind = 4
        value = "REALM_APP_ID"
    }

    /**
     * value stays null, so getSql returns null and threadName gives SyncThread-null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(value: String, kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> this.value = value
            // Kind 8 prefixes the process uid and pid; every other kind stores value unchanged.
            8 -> this.value = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + value
            else -> this.value = value
        }
    }

    constructor(value: String?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.value = value
    }

    override fun getSql(): String? {
        return value
    }

    fun logInfo(s: String, vararg objArr: Any?) {
        // Level 4 is Log.INFO; checking first skips formatting when the tag is not loggable.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(this.value, s, *objArr))
        }
    }

    override fun bindTo(statement: SqlStatement) {}

    override fun construct(): Any {
        throw com.google.gson.JsonIOException(value)
    }

    override fun onCreated() {
        Thread.currentThread().name = threadName()
    }

    override fun onDestroyed() {}

    override fun onError(error: String) {
        // Throws Error rather than Exception, so handlers catching Exception do not stop it.
        throw Error("[" + threadName() + "] Error on sync thread : " + error)
    }

    override fun threadName(): String {
        return "SyncThread-" + value
    }

    override fun toString(): String {
        return when (kind) {
            // A null value prints as "null".
            1 -> value.toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun formatMessage(str: String?, str2: String, vararg objArr: Any?): String {
            var format = str2
            if (objArr.size > 0) {
                try {
                    format = String.format(Locale.US, format, *objArr)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $format", e)
                    format = format + " [" + TextUtils.join(", ", objArr) + "]"
                }
            }
            return AppUtils.join(str, " : ", format)
        }
    }
}
