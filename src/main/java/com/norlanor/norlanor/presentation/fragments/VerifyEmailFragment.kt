/*
 * Holds the user on an email verification screen until the view model reports success, the user
 * signs out, or VerifyEmailStarter leaves. On view creation it reads two flags from the arguments,
 * hides the activity's chrome, wires both buttons to onClick, starts two coroutines tied to the
 * view lifecycle and asks the view model to send a verification email. The first button opens a
 * sign-out confirmation and the second resends the email. Pause, resume and destroy switch the
 * same activity views between GONE and VISIBLE, and onPause also hides bottomNavigationView.
 */
package com.norlanor.norlanor.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.presentation.handlers.VerifyEmailStarter
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.VerifyEmailFragmentBinding
import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VerifyEmailFragment : Fragment(), View.OnClickListener {
    private var binding: VerifyEmailFragmentBinding? = null
    /**
     * The view model is owned by this fragment, but it is created with the activity's default
     * factory.
     */
    internal val viewModel: VerifyEmailViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    /**
     * Taken from the "onboarding" argument in onViewCreated; it stays false when there are no
     * arguments or the key is missing, because getBoolean then returns false.
     */
    internal var onboarding = false
    /**
     * Taken from the "isAfterOnboarding" argument in the same way, and false by default.
     */
    internal var isAfterOnboarding = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerifyEmailFragmentBinding.inflate(inflater, container, false)
       return binding!!.root
    }

    /**
     * Shows the three chrome views again when the fragment itself is destroyed, not just its view,
     * so a screen that was left while paused gets them back.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.VISIBLE

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Besides the three views that onResume restores, this also hides bottomNavigationView, which
     * onResume does not show again.
     */
    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.bottomNavigationView)?.visibility  = View.GONE
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.VISIBLE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("VerifyEmailFragment.onViewCreated()")
        arguments?.let {
            isAfterOnboarding = it.getBoolean("isAfterOnboarding")
        }

        arguments?.let {
            onboarding = it.getBoolean("onboarding")
        }

        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.GONE


        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        binding!!.firstButton.setOnClickListener(this)
        binding!!.secondButton.setOnClickListener(this)

        // repeatOnLifecycle collects only while the view is at least STARTED and cancels on STOP,
        // then starts again. collectLatest drops the handling of an older value when a newer one
        // arrives. A false value is ignored and a true one pops this screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.verifyEmail.collectLatest {
                    if (it) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
        // The screen's state while the view is started: an error dialog, or leaving on Verified and Cancelled.
        viewLifecycleOwner.lifecycleScope.launch(block = VerifyEmailStarter(this))
        //send verification email for first load..
        viewModel.sendVerificationEmail()

        // Consumes back presses while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }.isEnabled = true

    }

    /**
     * v!! throws if a null view is passed; ids other than the two buttons fall through the when
     * with no effect.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.firstButton -> {
                // The dialog asks for confirmation, so a single tap never signs the user out.
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(getString(R.string.sign_out))
                builder.setMessage(getString(R.string.confirm_signout))
                builder.setPositiveButton(getString(R.string.confirm_signout_positive_button),
                    DialogInterface.OnClickListener { _: DialogInterface, _: Int -> viewModel.signOut() })
                // The negative button has an empty listener, so it only closes the dialog.
                builder.setNegativeButton(
                    getString(R.string.sign_out_negative_button),
                    DialogInterface.OnClickListener { _: DialogInterface, _: Int -> }
                )
                builder.create().show()
            }
            // Each press asks for another email, just like the first load, and nothing shown here
            // limits how often it can be pressed.
            R.id.secondButton ->  viewModel.sendVerificationEmail()
        }
    }
}
