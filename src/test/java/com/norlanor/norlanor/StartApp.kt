/*
 * Launches the manifest's launcher activity with native graphics and lets the main looper run. It
 * then prints the Application and Activity classes, the current navigation destination and every
 * visible text. If the window has a size, it also writes a PNG of it.
 */
package com.norlanor.norlanor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would (README: tools/start.sh): Robolectric creates the Application and
 * the launcher activity from the manifest; this prints the current destination and the visible
 * texts, and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName("com.norlanor.norlanor.presentation.MainActivity") as Class<Activity>
        val controller = Robolectric.buildActivity(launcher)
        val activity = controller.setup().get()
        // Runs posted work, such as fragment transactions, before the nav host is read.
        ShadowLooper.idleMainLooper()
        // Null when the activity is not a FragmentActivity or holds no NavHostFragment; the
        // destination then prints as "(none)".
        val navHost = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        println("Application: ${activity.application.javaClass.name}")
        println("Activity: ${activity.javaClass.name}")
        println("Destination: ${navHost?.navController?.currentDestination?.label ?: "(none)"}")
        println("Visible texts:")
        texts(activity.window.decorView).forEach { println("  $it") }

        val root = activity.window.decorView
        // Skips the screenshot when layout gave the window no size, since createBitmap rejects a
        // zero width or height.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The "screenshot" system property picks the path; without it, target/screenshot.png
            // under the working directory is used.
            val file = File(System.getProperty("screenshot", "target/screenshot.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }

    /**
     * Walks the view tree depth first. A hidden view drops its whole subtree, and each TextView,
     * buttons included, adds its text unless blank. Other views that are not groups add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
