// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a shrunk library placeholder value.
package S9

class Placeholder {
    companion object {
        @JvmField val INSTANCE = Placeholder()
    }
}
