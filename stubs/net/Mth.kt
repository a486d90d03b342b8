// Plain declarations of a network response listener and dispatcher, used by app/util/MultiTypeHolder.
package net

import java.io.IOException

interface ResponseListener {
    fun onResponse(s1: String?, i: Int, e: IOException?, metadata: ByteArray?, headers: MutableMap<String?, MutableList<String?>?>?)
}

interface ResponseDispatcher {
    fun dispatchResponse(s1: String?, i: Int, e: IOException?, metadata: ByteArray?, headers: MutableMap<String?, MutableList<String?>?>?)
}
