/*
 * Click handler for the notification screen. Kind 0 asks for the POST_NOTIFICATIONS permission
 * through the fragment's launcher; every other kind pops the navigation back stack.
 */
package app.presentation.handlers

import android.Manifest
import android.view.View
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.presentation.fragments.NotificationFragment

class NotificationClickListener(
    private val fragment: NotificationFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val f = fragment
        when (kind) {
            0 -> {
                // The grant result is delivered to the launcher's registered callback, not to this
                // listener.
                f.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            1 -> {
                f.findNavController().popBackStack()
            }
            else -> {
                f.findNavController().popBackStack()
            }
        }
    }
}
