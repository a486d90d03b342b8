// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a shrunk animator listener (the state-list animator's end callback).
package H5

class AnimatorCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : android.animation.AnimatorListenerAdapter()
