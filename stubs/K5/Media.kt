// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a shrunk library holder with entries, value and target slots.
package K5

class CalendarDependencies(@JvmField val kind: Int) {
    @JvmField var entries: Any? = null
    @JvmField var value: Any? = null
    @JvmField var target: Any? = null

    fun setAddresses(addresses: List<*>): CalendarDependencies = throw UnsupportedOperationException("stand-in")
}
