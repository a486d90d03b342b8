// Plain declarations of a shrunk kotlin-reflect list helper merged under this name (d0), used by realm/transactions/SwitchedFunction0.
package android.support.v4.media.session

object a {
    @JvmStatic fun d0(list: List<*>): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
