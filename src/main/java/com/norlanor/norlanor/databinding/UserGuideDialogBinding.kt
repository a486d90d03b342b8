/*
 * Binds user_guide_dialog: a LinearLayout root holding a ViewPager2 of guide pages, a
 * CircleIndicator3, and close and next buttons. inflate builds the layout unattached, adds it to
 * the parent only on request, and passes it to bind. bind looks each view up by id and throws
 * NullPointerException naming the first one not found. JvmField and JvmStatic let Java callers
 * read the fields and call the factories as they would on a generated binding.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/user_guide_dialog.xml, written as the generated one. */
class UserGuideDialogBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val viewPagerUserGuide: androidx.viewpager2.widget.ViewPager2,
    @JvmField val circleIndicatorUserGuide: me.relex.circleindicator.CircleIndicator3,
    @JvmField val closeButton: android.widget.Button,
    @JvmField val nextButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserGuideDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): UserGuideDialogBinding {
            val root = inflater.inflate(R.layout.user_guide_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): UserGuideDialogBinding {
            // findViewById also matches the view itself, and the lookups run in this order. The
            // message carries the id's name as a literal, not via resources.
            val viewPagerUserGuide = view.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerUserGuide) ?: throw NullPointerException("Missing required view with ID: viewPagerUserGuide")
            val circleIndicatorUserGuide = view.findViewById<me.relex.circleindicator.CircleIndicator3>(R.id.circleIndicatorUserGuide) ?: throw NullPointerException("Missing required view with ID: circleIndicatorUserGuide")
            val closeButton = view.findViewById<android.widget.Button>(R.id.closeButton) ?: throw NullPointerException("Missing required view with ID: closeButton")
            val nextButton = view.findViewById<android.widget.Button>(R.id.nextButton) ?: throw NullPointerException("Missing required view with ID: nextButton")
            // The view passed in must be a LinearLayout, or the cast throws ClassCastException.
            return UserGuideDialogBinding(view as android.widget.LinearLayout, viewPagerUserGuide, circleIndicatorUserGuide, closeButton, nextButton)
        }
    }
}
