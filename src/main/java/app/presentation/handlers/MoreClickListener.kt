/*
 * Handles clicks on the More screen, with index choosing the action. Index 0 either requests
 * notification permission or opens this app's system settings page. Any other index asks the user
 * to confirm account deletion in a dialog.
 */
package app.presentation.handlers

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import app.dialogs.DialogUtils
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MoreFragment

class MoreClickListener(val fragment: MoreFragment, val index: Int) : View.OnClickListener {

 override fun onClick(v: View) {
        when (index) {
            0 -> {
                val version = Build.VERSION.SDK_INT
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Older devices, and
                // users who have already granted it, go to the settings page instead.
                if (version >= 33 && !fragment.hasNotificationPermission()) {
                    Log.i("More", "Permission launcher")
                    fragment.openBrowserLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    Log.i("More", "Settings intent")
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { settingsIntent ->
                        settingsIntent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                        fragment.startActivity(settingsIntent)
                    }
                }
            }
            else -> {
                val title: String = fragment.getString( R.string.delete_account_title)
                val message: String = fragment.getString(com.norlanor.norlanor.R.string.delete_account_warning)
                val positiveButton: String =fragment.getString( com.norlanor.norlanor.R.string.yes)
                val negativeButton: String = fragment.getString(2132017586)
                // This only shows the dialog; what each answer does is left to the two listeners.
                DialogUtils.showConfirmationDialog(fragment.requireContext(), title ,message,positiveButton,negativeButton ,MoreDialogListener(fragment, 2),AlertButtonListener(11))
            }
        }
    }
}
