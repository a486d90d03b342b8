/*
 * Binds fragment_welcome: bind finds two required buttons inside a LinearLayout root and keeps
 * them with it, and both inflate functions inflate the layout and pass its root to bind.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/fragment_welcome.xml, written as the generated one. */
class FragmentWelcomeBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val mainButton: android.widget.Button,
    @JvmField val secondaryButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWelcomeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWelcomeBinding {
            val root = inflater.inflate(R.layout.fragment_welcome, parent, false)
            // parent was only used for layout params during inflation; a null parent here means
            // nothing is attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentWelcomeBinding {
            // If both buttons are missing, the error names mainButton, since it is looked up
            // first.
            val mainButton = view.findViewById<android.widget.Button>(R.id.mainButton) ?: throw NullPointerException("Missing required view with ID: mainButton")
            val secondaryButton = view.findViewById<android.widget.Button>(R.id.secondaryButton) ?: throw NullPointerException("Missing required view with ID: secondaryButton")
            return FragmentWelcomeBinding(view as android.widget.LinearLayout, mainButton, secondaryButton)
        }
    }
}
