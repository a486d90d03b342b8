/*
 * Binds verify_email_fragment, a LinearLayout root with two buttons. inflate creates the layout,
 * attaches it only when asked and a parent exists, and passes it to bind. bind requires both
 * buttons and throws NullPointerException naming the one missing.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/verify_email_fragment.xml, written as the generated one. */
class VerifyEmailFragmentBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val firstButton: android.widget.Button,
    @JvmField val secondButton: android.widget.Button,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VerifyEmailFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyEmailFragmentBinding {
            val root = inflater.inflate(R.layout.verify_email_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): VerifyEmailFragmentBinding {
            // firstButton is checked before secondButton, so when both are absent the message
            // names only firstButton.
            val firstButton = view.findViewById<android.widget.Button>(R.id.firstButton) ?: throw NullPointerException("Missing required view with ID: firstButton")
            val secondButton = view.findViewById<android.widget.Button>(R.id.secondButton) ?: throw NullPointerException("Missing required view with ID: secondButton")
            // A root that is not a LinearLayout makes this cast throw.
            return VerifyEmailFragmentBinding(view as android.widget.LinearLayout, firstButton, secondButton)
        }
    }
}
