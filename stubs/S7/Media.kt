// Plain declarations of the library internals app/media/core/PreferencesProvider uses (issue 16): a Realm native pointer label.
package S7

class PointerLabel(@JvmField val pointer: Long)
