// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's GIF drawable.
package P1

abstract class AnimatedDrawable : android.graphics.drawable.Drawable()
