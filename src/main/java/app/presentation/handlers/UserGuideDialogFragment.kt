package app.presentation.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.crystal.ui.ImageItemViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.UserGuideDialogBinding
import app.ui.adapters.InfoAdapter
import me.relex.circleindicator.CircleIndicator3

class UserGuideDialogFragment : DialogFragment() {
    var binding: UserGuideDialogBinding? = null

    /**
     * The binding lives only between view creation and destruction; onDestroyView clears it so the
     * destroyed view is not kept alive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGuideDialogBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("userGuideDialogFragment.onViewCreated()")

        // Non-null here because onCreateView always sets the binding before this runs.
        val binding = binding!!
        val viewPager = binding.viewPagerUserGuide

        // Set up the ViewPager2 with the adapter
        viewPager.adapter = InfoAdapter(
            requireActivity().application,
            listOf(
                ImageItemViewModel(2131231471),
                ImageItemViewModel(2131231472),
                ImageItemViewModel(2131231473)
            )
        )
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Set up the CircleIndicator to detect the current visible page of the ViewPager2
        val circleIndicator: CircleIndicator3 =binding.circleIndicatorUserGuide
        // The adapter must be set first, since the indicator reads its page count from the pager.
        circleIndicator.setViewPager(viewPager)

        // Set up a callback that will fire anytime a page is swiped on the ViewPager2
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page 0 hides the back button; page 2 turns Next into Finish.
            override fun onPageSelected(position: Int) {
                binding.closeButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                binding.nextButton.setText(if (position == 2) R.string.user_guide_finish else R.string.user_guide_next)
            }
        })

        // Mode 0 is the next-page action (closing on the last page), mode 1 steps back.
        binding.nextButton.setOnClickListener(PagerNavigationClickListener(this, 0))
        binding.closeButton.setOnClickListener(PagerNavigationClickListener(this, 1))
    }
}
