package app.presentation.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.crystal.ui.UserGuideItem
import app.databinding.MoonPhaseHandlers
import app.ui.adapters.InfoAdapter
import me.relex.circleindicator.CircleIndicator3

class UserGuideDialogFragment : DialogFragment() {
    var binding: MoonPhaseHandlers? = null

    /**
     * The binding lives only between view creation and destruction; onDestroyView clears it so the
     * destroyed view is not kept alive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MoonPhaseHandlers.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        f5.c_2.a().b("userGuideDialogFragment.onViewCreated()")

        // Non-null here because onCreateView always sets the binding before this runs.
        val binding = binding!!
        val viewPager = binding.viewPagerUserGuide

        // Set up the ViewPager2 with the adapter
        viewPager.adapter = InfoAdapter(
            requireActivity().application,
            listOf(
                UserGuideItem(2131231471),
                UserGuideItem(2131231472),
                UserGuideItem(2131231473)
            )
        )
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Set up the CircleIndicator to detect the current visible page of the ViewPager2
        val circleIndicator: CircleIndicator3 =binding.circleIndicatorUserGuide
        // The adapter must be set first, since the indicator reads its page count from the pager.
        circleIndicator.setViewPager(viewPager)

        // Set up a callback that will fire anytime a page is swiped on the ViewPager2
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 3))

        // Index 1 is the next-page action and index 0 closes the dialog.
        binding.nextButton.setOnClickListener(UserGuideClickListener(this, 1))
        binding.closeButton.setOnClickListener(UserGuideClickListener(this, 0))
    }
}
