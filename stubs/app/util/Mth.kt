// Library members app/util/MultiTypeHolder reads under these names: a preferences store (plain declaration),
// WindowInsetsCompat's top system inset and consumed state, and the private/package fields of CoordinatorLayout
// (mLastInsets, mDrawStatusBarBackground) and SwipeDismissBehavior (swipeDirection), read through reflection.
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.behavior.SwipeDismissBehavior
import java.lang.reflect.Field
import java.util.concurrent.locks.Lock

abstract class PreferenceStore {
    abstract val lock: Lock
    abstract val preferences: SharedPreferences
    abstract fun prepare()
    abstract fun restore()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreferenceStore =
            throw UnsupportedOperationException("the library's preference store is not part of this build")
    }
}

@Suppress("DEPRECATION")
fun WindowInsetsCompat.systemWindowInsetTop(): Int = systemWindowInsetTop

// WindowInsetsCompat.isConsumed() answers its impl's isConsumed().
val WindowInsetsCompat.impl: WindowInsetsCompat get() = this

var CoordinatorLayout.mLastInsets: WindowInsetsCompat?
    get() = field(CoordinatorLayout::class.java, "mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(CoordinatorLayout::class.java, "mLastInsets").set(this, value)

var CoordinatorLayout.mDrawStatusBarBackground: Boolean
    get() = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").getBoolean(this)
    set(value) = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").setBoolean(this, value)

val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = field(SwipeDismissBehavior::class.java, "swipeDirection").getInt(this)

private fun field(owner: Class<*>, name: String): Field = owner.getDeclaredField(name).apply { isAccessible = true }
