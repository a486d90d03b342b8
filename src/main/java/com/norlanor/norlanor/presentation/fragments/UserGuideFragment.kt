/*
 * Shows a three-page image guide in a horizontal ViewPager2 with a circle indicator and back and
 * next buttons, and closes itself by popping the back stack when next is pressed on the last page.
 * The binding exists only between onCreateView and onDestroyView, and every listener reaches the
 * pager through it. On resume the host activity's constraintLayout, toolbarTitle and
 * materialToolbar are made visible, and on pause they are set to GONE.
 */
package com.norlanor.norlanor.presentation.fragments

import app.ui.adapters.InfoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.UserGuideFragmentBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.crystal.ui.ImageItemViewModel

@AndroidEntryPoint
class UserGuideFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated and in
     * the click listeners rely on running inside that window.
     */
    internal var binding: UserGuideFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserGuideFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so a fragment kept on the back stack does not hold on to a destroyed view tree.
        binding = null
    }

    /**
     * Each lookup goes through safe calls, so a host that is not an AppCompatActivity, or that has
     * no view with the id, makes that line do nothing.
     */
    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.constraintLayout)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.materialToolbar)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("UserGuideFragment.onViewCreated()")

        binding!!.viewPagerUserGuide.also { pager ->
            pager.adapter = InfoAdapter(requireActivity().application, mutableListOf(
                ImageItemViewModel(R.drawable.user_guide_page_1),
                ImageItemViewModel(R.drawable.user_guide_page_2),
                ImageItemViewModel(R.drawable.user_guide_page_3)
            ))
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            binding!!.circleIndicatorUserGuide.setViewPager(pager)

            // The callback reads binding with safe calls, so a page change after onDestroyView has
            // cleared it does nothing.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The back button is only shown once the user has moved past the first page
                    binding?.backBtn?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                }
            })
        }

        binding!!.backBtn.setOnClickListener {
            val pager = binding!!.viewPagerUserGuide
            // Scrolls one page back; the button is visible only from page 1 on, so page 0 is not
            // the normal starting point.
            pager.setCurrentItem(pager.currentItem - 1, true)
        }

        binding!!.nextBtn.setOnClickListener {
            val pager = binding!!.viewPagerUserGuide
            // With three pages, lastPage is 3 - 1 = 2; with no adapter it is -1, so any current
            // item meets the check below and the guide closes.
            val lastPage = (pager.adapter?.itemCount ?: 0) - 1
            // On pages 0 and 1 next advances by one page; on page 2 it removes this fragment from
            // the back stack.
            if (pager.currentItem >= lastPage) {
                parentFragmentManager.popBackStack()
            } else {
                pager.setCurrentItem(pager.currentItem + 1, true)
            }
        }
    }
}
