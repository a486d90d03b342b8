package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows an alert with a title, a message, a positive and an optional negative button. */
fun Context.showAlertDialog(
    title: String,
    message: String,
    positiveText: String,
    negativeText: String?,
    onPositiveClick: (() -> Unit)?,
    onNegativeClick: (() -> Unit)?,
): AlertDialog {
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositiveClick?.invoke() }
    if (negativeText != null) {
        builder.setNegativeButton(negativeText) { _, _ -> onNegativeClick?.invoke() }
    }
    return builder.show()
}
