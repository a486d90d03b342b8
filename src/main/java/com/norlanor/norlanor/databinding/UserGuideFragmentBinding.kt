/*
 * Binds user_guide_fragment: a LinearLayout root with a ViewPager2 of guide pages, a
 * CircleIndicator3, and back and next buttons. inflate creates the layout unattached, optionally
 * adds it to the parent, and hands it to bind. bind finds each view by id in order and throws
 * NullPointerException naming the first missing one. The Jvm annotations give Java callers plain
 * fields and static factory methods.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/user_guide_fragment.xml, written as the generated one. */
class UserGuideFragmentBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val viewPagerUserGuide: androidx.viewpager2.widget.ViewPager2,
    @JvmField val circleIndicatorUserGuide: me.relex.circleindicator.CircleIndicator3,
    @JvmField val backBtn: android.widget.Button,
    @JvmField val nextBtn: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserGuideFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserGuideFragmentBinding {
            val root = inflater.inflate(R.layout.user_guide_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): UserGuideFragmentBinding {
            val viewPagerUserGuide = view.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerUserGuide) ?: throw NullPointerException("Missing required view with ID: viewPagerUserGuide")
            val circleIndicatorUserGuide = view.findViewById<me.relex.circleindicator.CircleIndicator3>(R.id.circleIndicatorUserGuide) ?: throw NullPointerException("Missing required view with ID: circleIndicatorUserGuide")
            val backBtn = view.findViewById<android.widget.Button>(R.id.backBtn) ?: throw NullPointerException("Missing required view with ID: backBtn")
            val nextBtn = view.findViewById<android.widget.Button>(R.id.nextBtn) ?: throw NullPointerException("Missing required view with ID: nextBtn")
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return UserGuideFragmentBinding(view as android.widget.LinearLayout, viewPagerUserGuide, circleIndicatorUserGuide, backBtn, nextBtn)
        }
    }
}
