// Plain declarations of the library internals app/media/core/PreferencesProvider uses (issue 16): Glide's GIF drawable.
package P1

abstract class AnimatedDrawable : android.graphics.drawable.Drawable()
