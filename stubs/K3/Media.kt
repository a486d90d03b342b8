// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RecyclerView ChildHelper's bucket of hidden-position bits.
package K3

class ChildBucket {
    fun set(index: Int): Unit = throw UnsupportedOperationException("stand-in")
    fun insert(index: Int, value: Boolean): Unit = throw UnsupportedOperationException("stand-in")
    fun countOnesBefore(index: Int): Int = throw UnsupportedOperationException("stand-in")
    fun isSet(index: Int): Boolean = throw UnsupportedOperationException("stand-in")
}
