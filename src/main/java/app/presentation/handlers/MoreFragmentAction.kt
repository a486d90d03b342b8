/*
 * Routes events from the settings screen back into MoreFragment, with caseId choosing one of three
 * behaviours. Case 0 reacts to a MoreType by showing or hiding the extra button and giving it a
 * label, colour and click listener; case 1 sets the activity's toolbar title from a string
 * resource id. Any other case treats the argument as the string id of a tapped row, which
 * navigates, opens a link, shares, starts sign-out or deletion coroutines, shows a sign-out
 * dialog, or stores a reminder offset in the view model.
 */
package app.presentation.handlers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.crystals.ReminderOffset
import kotlinx.coroutines.launch
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.norlanor.norlanor.presentation.viewmodels.MoreType
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * caseId is fixed at construction, so each instance performs only one of the three behaviours in
 * invoke.
 */
class MoreFragmentAction(
    val fragment: MoreFragment,
    val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (caseId) {
            0 -> {
                // arg may be null or any MoreType; every type other than the two handled below
                // hides the button.
                val type = arg as MoreType?
                when (type) {
                    MoreType.DEFAULT_NOTIFICATION -> {
                        val context = fragment.requireContext()
                        val notificationChecker = NotificationManagerCompat.from(context)
                        // With notifications off, the screen content is disabled and the button
                        // becomes a red action using MoreClickListener case 0; once they are on
                        // again, content is re-enabled and the button is hidden.
                        if (!notificationChecker.areNotificationsEnabled()) {
                            fragment.setContentEnabled(false)
                            val buttonView = fragment.binding.buttonMore
                            buttonView.visibility = View.VISIBLE
                            buttonView.setTextColor(fragment.requireContext().getColor(R.color.red_1))
                            buttonView.text = fragment.getString(R.string.snackbar_action)
                            buttonView.setOnClickListener(MoreClickListener(fragment, 0))
                        } else {
                            fragment.setContentEnabled(true)
                            val buttonView = fragment.binding.buttonMore
                            buttonView.visibility = View.GONE
                        }
                    }
                    // Account settings show the button in gray with the sign-out label, wired to
                    // MoreClickListener case 1.
                    MoreType.ACCOUNT_SETTINGS -> {
                        val buttonView = fragment.binding.buttonMore
                        buttonView.visibility = View.VISIBLE
                        buttonView.setTextColor(fragment.requireContext().getColor(R.color.gray_boxed))
                        buttonView.text = fragment.getString(R.string.sign_out_menu)
                        buttonView.setOnClickListener(MoreClickListener(fragment, 1))
                    }
                    else -> {
                        val buttonView = fragment.binding.buttonMore
                        buttonView.visibility = View.GONE
                    }
                }
            }
            1 -> {
                // The id must be non-null whenever the activity is an AppCompatActivity with an
                // R.id.title view, or the !! below throws. If no title view is found, nothing
                // happens.
                val id = arg as Int?
                val titleView = (fragment.activity as? AppCompatActivity)?.findViewById<TextView>(R.id.title)
                if (titleView != null) {
                    titleView.text = fragment.getString(id!!)
                }
            }
            else -> {
                // arg must be a non-null Number; it is narrowed to Int and compared with string
                // resource ids, which identify the tapped row.
                val id = (arg as Number).toInt()
                // While content is disabled, every row tap is ignored, including links and
                // sharing.
                if (!fragment.contentEnabled) return
                when (id) {
                    R.string.account -> {
                        // Only when loaded is true and loading is false does account open as
                        // settings on this same destination; otherwise the user is sent to sign
                        // up.
                        if (fragment.loaded && !fragment.loading) {
                            val action = ActionMoreFragmentSelfArgs()
                            action.setType(MoreType.ACCOUNT_SETTINGS)
                            fragment.findNavController().navigate(action)
                        } else {
                            // The bundle passes AuthType as SIGN_UP; enter and pop-enter slide in
                            // from the left, and exit and pop-exit slide out to the right.
                            val bundle = bundleOf("AuthType" to "SIGN_UP")
                            val options = NavOptions.Builder()
                                .setEnterAnim(android.R.anim.slide_in_left)
                                .setExitAnim(android.R.anim.slide_out_right)
                                .setPopEnterAnim(android.R.anim.slide_in_left)
                                .setPopExitAnim(android.R.anim.slide_out_right)
                                .build()
                            val navController = fragment.findNavController()
                            val currentDest = navController.currentDestination
                            // Navigation happens only while the current destination is
                            // settingsFragment, so a tap handled after the screen has changed does
                            // not push auth from another destination.
                            if (currentDest != null && R.id.settingsFragment == currentDest.id) {
                                navController.navigate(R.id.authFragment, bundle, options)
                            }
                        }
                    }
                    // Full moon navigates to this same destination with type DEFAULT_NOTIFICATION
                    // and MoonPhase.FULL_MOON.
                    R.string.full_moon -> {
                        val action = ActionMoreFragmentSelfArgs()
                        action.setType(MoreType.DEFAULT_NOTIFICATION)
                        action.setMoonPhase(MoonPhase.FULL_MOON)
                        fragment.findNavController().navigate(action)
                    }
                    R.string.change_name -> {
                        // Each change row opens account editing with the matching EditAccountType.
                        fragment.findNavController().navigate(ActionMoreFragmentToEditAccountArgs(EditAccountType.NAME))
                    }
                    R.string.change_email -> {
                        fragment.findNavController().navigate(ActionMoreFragmentToEditAccountArgs(EditAccountType.EMAIL))
                    }
                    R.string.change_password -> {
                        fragment.findNavController().navigate(ActionMoreFragmentToEditAccountArgs(EditAccountType.PASSWORD))
                    }
                    R.string.sign_out -> {
                        // This is launched in the view lifecycle scope, so the coroutine is
                        // cancelled when the fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { SignOutRequestCoroutine(fragment) }
                    }
                    R.string.sign_out_title -> {
                        val items = fragment.viewModel.itemsLiveData.value
                        // The email shown is the description of the row whose title is
                        // change_email; with no such row, or no items yet, null is passed to the
                        // format string.
                        val email = items?.firstOrNull { it.nameStringResId == R.string.change_email }?.description
                        val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                        builder.setTitle(fragment.getString(R.string.sign_out_title))
                        builder.setMessage(fragment.getString(R.string.signout_message, email))
                        // Confirming uses MoreDialogListener case 0; the negative button uses
                        // AlertButtonListener case 14.
                        builder.setPositiveButton(fragment.getString(R.string.signout_okay), MoreDialogListener(fragment, 0))
                        builder.setNegativeButton(fragment.getString(R.string.edit_text_cancel), AlertButtonListener(14))
                        val dialog = builder.create()
                        dialog.show()
                    }
                    R.string.delete_account -> {
                        // This uses the same view-lifecycle scope as sign-out, so leaving the
                        // screen cancels the request coroutine.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { DeleteAccountRequestCoroutine(fragment) }
                    }
                    R.string.sign_out_ok -> {
                        // This is reached from a different row id than sign_out, but it starts the
                        // same sign-out coroutine.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { SignOutRequestCoroutine(fragment) }
                    }
                    R.string.about_us -> {
                        // Only from the More tab, and only where the graph has the action.
                        val navController = fragment.findNavController()
                        if (navController.currentDestination?.id == R.id.settingsFragment && navController.currentDestination?.getAction(R.id.action_nav_more_to_about) != null) navController.navigate(R.id.action_nav_more_to_about)
                    }
                    R.string.facebook -> {
                        // Social links open through openUrlWithChooser; the other link rows below
                        // use openUrl instead.
                        fragment.openUrlWithChooser(fragment.getString(R.string.more_facebook))
                    }
                    R.string.instagram -> {
                        fragment.openUrlWithChooser(fragment.getString(R.string.more_instagram))
                    }
                    R.string.pinterest -> {
                        fragment.openUrlWithChooser(fragment.getString(R.string.more_pinterest))
                    }
                    R.string.contact -> {
                        fragment.openUrl(fragment.getString(R.string.contact_url))
                    }
                    R.string.etsy -> {
                        fragment.openUrl(fragment.getString(R.string.etsy_url))
                    }
                    R.string.privacy_policy -> {
                        fragment.openUrl(fragment.getString(R.string.privacy_url))
                    }
                    R.string.terms_of_use -> {
                        fragment.openUrl(fragment.getString(R.string.terms_url))
                    }
                    R.string.website -> {
                        fragment.openUrl(fragment.getString(R.string.website_url))
                    }
                    R.string.share_title -> {
                        // Shares a plain-text message through the system chooser with no title; if
                        // the fragment has no activity, the extra text is null.
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        val context = fragment.activity
                        intent.putExtra(Intent.EXTRA_TEXT, context?.getString(R.string.share_message))
                        intent.type = "text/plain"
                        fragment.startActivity(Intent.createChooser(intent, null))
                    }
                    R.string.notification_time_one_day -> {
                        // Each reminder row stores the ReminderOffset named in its branch through
                        // scheduleNotificationTime; follow the constants, not the row ids'
                        // wording, when changing this mapping. For example,
                        // notification_time_one_day stores AT_TIME_OF_EVENT and
                        // notification_time_same_day stores NONE.
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.AT_TIME_OF_EVENT)
                    }
                    R.string.notification_time_two_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.FIVE_MINUTES_BEFORE)
                    }
                    R.string.notification_time_three_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.TEN_MINUTES_BEFORE)
                    }
                    R.string.notification_time_four_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.FIFTEEN_MINUTES_BEFORE)
                    }
                    R.string.notification_time_five_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.THIRTY_MINUTES_BEFORE)
                    }
                    R.string.notification_time_six_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.ONE_HOUR_BEFORE)
                    }
                    R.string.notification_time_seven_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.TWO_HOURS_BEFORE)
                    }
                    R.string.notification_time_eight_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.ONE_DAY_BEFORE)
                    }
                    R.string.notification_time_nine_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.TWO_DAYS_BEFORE)
                    }
                    R.string.notification_time_ten_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.ONE_WEEK_BEFORE)
                    }
                    R.string.notification_time_same_day -> {
                        fragment.viewModel.scheduleNotificationTime(ReminderOffset.NONE)
                    }
                    R.string.first_quarter -> {
                        // Each moon-phase row reopens this destination as DEFAULT_NOTIFICATION
                        // with its own MoonPhase, as full_moon does above.
                        val action = ActionMoreFragmentSelfArgs()
                        action.setType(MoreType.DEFAULT_NOTIFICATION)
                        action.setMoonPhase(MoonPhase.FIRST_QUARTER)
                        fragment.findNavController().navigate(action)
                    }
                    R.string.last_quarter -> {
                        val action = ActionMoreFragmentSelfArgs()
                        action.setType(MoreType.DEFAULT_NOTIFICATION)
                        action.setMoonPhase(MoonPhase.LAST_QUARTER)
                        fragment.findNavController().navigate(action)
                    }
                    R.string.new_moon -> {
                        val action = ActionMoreFragmentSelfArgs()
                        action.setType(MoreType.DEFAULT_NOTIFICATION)
                        action.setMoonPhase(MoonPhase.NEW_MOON)
                        fragment.findNavController().navigate(action)
                    }
                    R.string.moon_phases -> {
                        val action = ActionMoreFragmentSelfArgs()
                        // Moon phases reopens this destination with type MOON_PHASES and no moon
                        // phase set.
                        action.setType(MoreType.MOON_PHASES)
                        fragment.findNavController().navigate(action)
                    }
                    else -> {}
                }
            }
        }
    }
}
