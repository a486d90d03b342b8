package callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.presentation.fragments.NotificationFragment
import kotlinx.coroutines.launch

/**
 * Activity results of the screens; kind picks the role. Kind 8: the notification permission asked by
 * NotificationFragment; when granted the default moon-phase reminders are scheduled (application
 * scope), and the prompt closes either way.
 */
class ActivityResultHandler(private val owner: Any, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            else -> {
                val fragment = owner as NotificationFragment
                if (result) {
                    val viewModel = fragment.viewModel
                    viewModel.applicationScope.launch { viewModel.calendarBinding() }
                }
                fragment.findNavController().popBackStack()
            }
        }
    }
}
