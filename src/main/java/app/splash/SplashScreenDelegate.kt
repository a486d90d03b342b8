/*
 * Sets up a splash screen on an activity. install applies the splash theme and watches the
 * window's decor view for new children. setKeepOnScreenCondition stores the condition and replaces
 * the pre-draw listener on the content view.
 */
package app.splash

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.core.SplashScreenImpl
import app.di.viewmodel.AddCrystalHandler

@Suppress("unused")
class SplashScreenDelegate(activity: Activity) : SplashScreenImpl(activity) {
    @JvmField
    val hierarchyListener = SplashScreenListener(this, activity)

    override fun setKeepOnScreenCondition(condition: AddCrystalHandler) {
        this.keepOnScreenCondition = condition

        val contentView = (host as Activity).findViewById<View>(android.R.id.content)
        val viewTreeObserver = contentView.viewTreeObserver
        // The previous listener is removed first, so repeated calls leave only one registered. The
        // removal is skipped when the observer is no longer alive, because changing a dead
        // observer throws.
        preDrawListener?.let { listener ->
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
        val listener = PreDrawListener(this, contentView, 1)
        preDrawListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    override fun install() {
        val activity = host as Activity
        val theme = activity.theme
        setSplashTheme(theme, TypedValue())
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * Holds the listener added by the latest setKeepOnScreenCondition so the next call can remove
     * it. It is null until the first call.
     */
    @JvmField
    var preDrawListener: PreDrawListener? = null
}
