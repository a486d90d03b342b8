/*
 * Builds and shows Material alert dialogs with a title, a message, a positive button and an
 * optional negative button. showAlert takes Kotlin callbacks and wraps them in click listeners,
 * while showConfirmationDialog takes DialogInterface listeners directly. Both leave out the
 * negative button when its text is null.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Alert dialogs of the More screens. */
object DialogUtils {
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        onPositiveClick: () -> Unit,
        onNegativeClick: (() -> Unit)?
    ) {
        val builder = MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveClick() }
        // With no negative text, onNegativeClick is never called; with text but a null callback,
        // the button only closes the dialog.
        if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText) { _, _ -> onNegativeClick?.invoke() }
        builder.show()
    }

    fun showConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        val builder = MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonText, positiveListener)
        // A null negativeListener still shows the button, which then just closes the dialog.
        if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText, negativeListener)
        builder.show()
    }
}
