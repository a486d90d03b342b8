/*
 * Waits for the platform SplashScreenView to be added to the decor view. When it appears, the
 * listener computes system window insets on that view's root, using a fresh insets object and a
 * rect spanning the full integer range. It then detaches itself from the decor view, so it reacts
 * to that first splash view only.
 */
package app.splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import app.menu.InsetsBuilders

@RequiresApi(31)
class SplashScreenListener(
    val owner: SplashScreenDelegate,
    val activity: Activity,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(
        parent: View?,
        child: View?,
    ) {
        // Children other than the splash view leave the listener attached, so it keeps waiting.
        if (child is SplashScreenView) {
            val insets = InsetsBuilders.newBuilder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // The outcome of the insets check is not kept
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            (activity.window.decorView as ViewGroup)
                .setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(
        parent: View?,
        child: View?,
    ) {
    }
}
