/*
 * Serves as one dialog button listener for several screens, where kind selects the action and
 * fixes what target must be; a target of the wrong type makes the cast throw. The actions navigate
 * up, start calendar or email-verification jobs in the view model scope, open sign-up, save empty
 * notes, or pass the chosen image source to a callback. In the image picker, item 0 means camera
 * and any other index means gallery.
 */
package app.presentation.handlers

import android.content.DialogInterface
import android.widget.TextView
import com.canhub.cropper.CropImageActivity.Source as ImageSource
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import androidx.core.os.bundleOf
import app.util2.Helpers
import app.viewmodel.coroutines.CalendarDeleteJob
import app.viewmodel.coroutines.verifyEmailRouteCoroutine
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import com.norlanor.norlanor.presentation.fragments.EditCrystalNotesFragment
import com.norlanor.norlanor.presentation.fragments.VerifyEmailFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDate

class SignUpDialogAction(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                NavigationHelper.findNavController(target as AddCrystalFragment).navigateUp()
            }
            1 -> {
                val fragment = target as CalendarEventFragment
                // With no selected date neither calendar job starts, but the dialog still
                // navigates up below.
                val value = fragment.viewModel.selectedDate.value as LocalDate?
                if (value != null) {
                    // The label text decides which job runs for the selected date
                    if ((fragment.binding!!.status as TextView).text == fragment.getString(2132018603)) {
                        val model = fragment.viewModel
                        model.viewModelScope.launch { CalendarDeleteJob(model, value)() }
                    } else {
                        val model = fragment.viewModel
                        model.fetchAllEvents(value, value)
                    }
                }
                NavigationHelper.findNavController(fragment).navigateUp()
            }
            2 -> {
                // Opens the auth screen in sign-up mode, the same AuthType value that the welcome
                // button sends.
                val authType = "AuthType" to "SIGN_UP"
                val bundle = bundleOf(authType)

                val navController = NavigationHelper.findNavController(target as CrystalCollectionFragment)
                Helpers.navigateToDestination(
                    navController,
                    R.id.modal2,
                    R.id.authFragment,
                    bundle,
                )
            }
            // Passes an empty string to saveNotes.
            3 -> {
                (target as EditCrystalNotesFragment).saveNotes("")
            }
            4 -> {
                // The previous route job is cancelled before a new verifyEmailRouteCoroutine is
                // launched, so the earlier job is told to stop before its replacement starts;
                // the previous job is the one getJob() hands out.
                val value = (target as VerifyEmailFragment).viewModel
                (value.getJob() as Job).cancel(null)
                value.viewModelScope.launch { verifyEmailRouteCoroutine(value) }
                // cancel dismisses the dialog and also fires its cancel listener, if one is set.
                dialog.cancel()
            }
            else -> {
                // Image source picker
                val source = if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY
                (target as (ImageSource) -> Unit).invoke(source)
            }
        }
    }
}
