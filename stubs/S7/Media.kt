// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a Realm native pointer label.
package S7

class PointerLabel(@JvmField val pointer: Long)
