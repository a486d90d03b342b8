// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Play services measurement's log level and log callback under shrunk names.
@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

enum class zzs { VERBOSE, ERROR, INFO, DEBUG, WARN }

interface zzv {
    fun zza(type: zzs, exception_name: String?, params: List<Any?>, is_webview: Boolean, is_foreground: Boolean)
}
