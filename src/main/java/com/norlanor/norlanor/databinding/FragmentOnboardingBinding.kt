/*
 * Binds fragment_onboarding: bind finds a ViewPager2, a CircleIndicator3 and three buttons inside
 * the given view and returns them, with the view cast to LinearLayout, as one holder. Both inflate
 * functions inflate the layout and pass its root to bind. Lookups run in constructor order, and
 * the first missing one throws a NullPointerException.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/fragment_onboarding.xml, written as the generated one. */
class FragmentOnboardingBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val viewPagerOnboarding: androidx.viewpager2.widget.ViewPager2,
    @JvmField val indicator: me.relex.circleindicator.CircleIndicator3,
    @JvmField val leftButton: android.widget.Button,
    @JvmField val rightButton: android.widget.Button,
    @JvmField val mainButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentOnboardingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOnboardingBinding {
            val root = inflater.inflate(R.layout.fragment_onboarding, parent, false)
            // Skipped when parent is null, even with attachToParent true; the root is then
            // returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentOnboardingBinding {
            // findViewById also matches the view itself; the message carries the plain ID name
            // rather than a resource lookup.
            val viewPagerOnboarding = view.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerOnboarding) ?: throw NullPointerException("Missing required view with ID: viewPagerOnboarding")
            val indicator = view.findViewById<me.relex.circleindicator.CircleIndicator3>(R.id.indicator) ?: throw NullPointerException("Missing required view with ID: indicator")
            val leftButton = view.findViewById<android.widget.Button>(R.id.leftButton) ?: throw NullPointerException("Missing required view with ID: leftButton")
            val rightButton = view.findViewById<android.widget.Button>(R.id.rightButton) ?: throw NullPointerException("Missing required view with ID: rightButton")
            val mainButton = view.findViewById<android.widget.Button>(R.id.mainButton) ?: throw NullPointerException("Missing required view with ID: mainButton")
            // Throws ClassCastException if the view is not a LinearLayout.
            return FragmentOnboardingBinding(view as android.widget.LinearLayout, viewPagerOnboarding, indicator, leftButton, rightButton, mainButton)
        }
    }
}
