package ui

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.io.IOException
import java.time.Instant
import java.time.ZoneId

object DialogUtils {
    /** Called once at the end of the application's start; nothing the code shows needs setting up. */
    fun setup() {
    }

    /** Shows an alert; a null negative button gives a dialog with the positive button only. */
    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String?,
        positiveClick: () -> Unit,
        negativeClick: (() -> Unit)?,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ -> positiveClick() }
        if (negativeButton != null) builder.setNegativeButton(negativeButton) { _, _ -> negativeClick?.invoke() }
        return builder.show()
    }

    /** Marks a successful Firebase step before the Realm side of a sign-in runs. */
    fun onAuthSuccess() {
        Log.d("DefaultAuthRepository", "Firebase auth success")
    }

    /** The text of an asset file, or null when it is missing or unreadable. */
    fun readAssetFile(context: Context, fileName: String): String? =
        try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }

    /** The entries whose instant falls in the years startYear..endYear (device time zone). */
    fun <V> filterByYears(map: Map<Instant, V>, startYear: Int, endYear: Int): Map<Instant, V> =
        map.filterKeys { it.atZone(ZoneId.systemDefault()).year in startYear..endYear }

    /** An alert with a title, a message and one or two buttons. */
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        onPositiveClick: () -> Unit,
        onNegativeClick: (() -> Unit)?
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { _, _ -> onNegativeClick?.invoke() }
        }
        builder.show()
    }
}
