// Plain declarations of the library internals app/media/core/PreferencesProvider uses: a state-list animator's state tuple.
package P5

class StateTuple(@JvmField val specs: IntArray, @JvmField val animator: android.animation.ValueAnimator)
