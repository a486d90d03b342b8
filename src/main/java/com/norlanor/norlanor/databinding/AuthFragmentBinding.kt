/*
 * Binds the root ScrollView of auth_fragment and fifteen named views: name, email, password and
 * confirm-password inputs with their layouts, the forgotten-password text, two buttons, a progress
 * bar, a switch link and the legal text. The @JvmField fields and @JvmStatic factories give Java
 * callers the same API as a generated binding. Every inflate ends in bind, which looks each id up
 * in order and throws NullPointerException at the first view that is missing.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/auth_fragment.xml, written as the generated one. */
class AuthFragmentBinding private constructor(
    @JvmField val root: android.widget.ScrollView,
    @JvmField val title: android.widget.TextView,
    @JvmField val fullNameLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val fullName: com.google.android.material.textfield.TextInputEditText,
    @JvmField val emailLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val email: com.google.android.material.textfield.TextInputEditText,
    @JvmField val passwordLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val password: com.google.android.material.textfield.TextInputEditText,
    @JvmField val confirmPasswordLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val confirmPassword: com.google.android.material.textfield.TextInputEditText,
    @JvmField val forgotPassword: android.widget.TextView,
    @JvmField val primaryButton: android.widget.Button,
    @JvmField val googleButton: android.widget.Button,
    @JvmField val progress: android.widget.ProgressBar,
    @JvmField val switchLink: android.widget.TextView,
    @JvmField val legalText: android.widget.TextView,
) : ViewBinding {
    /**
     * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
     */
    override fun getRoot(): android.widget.ScrollView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AuthFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AuthFragmentBinding {
            // Inflated unattached and added afterwards, so bind receives the layout root; with
            // attachToParent true and a null parent, the safe call skips the add and no exception
            // is thrown.
            val root = inflater.inflate(R.layout.auth_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): AuthFragmentBinding {
            // Each lookup throws at once if the view is absent, in the order listed, so only the
            // first missing view is reported; the message holds the bare id name, not the full
            // resource name that the Java bindings build with getResourceName.
            val title = view.findViewById<android.widget.TextView>(R.id.title) ?: throw NullPointerException("Missing required view with ID: title")
            val fullNameLayout = view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.fullNameLayout) ?: throw NullPointerException("Missing required view with ID: fullNameLayout")
            val fullName = view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.fullName) ?: throw NullPointerException("Missing required view with ID: fullName")
            val emailLayout = view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.emailLayout) ?: throw NullPointerException("Missing required view with ID: emailLayout")
            val email = view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.email) ?: throw NullPointerException("Missing required view with ID: email")
            val passwordLayout = view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.passwordLayout) ?: throw NullPointerException("Missing required view with ID: passwordLayout")
            val password = view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.password) ?: throw NullPointerException("Missing required view with ID: password")
            val confirmPasswordLayout = view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.confirmPasswordLayout) ?: throw NullPointerException("Missing required view with ID: confirmPasswordLayout")
            val confirmPassword = view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.confirmPassword) ?: throw NullPointerException("Missing required view with ID: confirmPassword")
            val forgotPassword = view.findViewById<android.widget.TextView>(R.id.forgotPassword) ?: throw NullPointerException("Missing required view with ID: forgotPassword")
            val primaryButton = view.findViewById<android.widget.Button>(R.id.primaryButton) ?: throw NullPointerException("Missing required view with ID: primaryButton")
            val googleButton = view.findViewById<android.widget.Button>(R.id.googleButton) ?: throw NullPointerException("Missing required view with ID: googleButton")
            val progress = view.findViewById<android.widget.ProgressBar>(R.id.progress) ?: throw NullPointerException("Missing required view with ID: progress")
            val switchLink = view.findViewById<android.widget.TextView>(R.id.switchLink) ?: throw NullPointerException("Missing required view with ID: switchLink")
            val legalText = view.findViewById<android.widget.TextView>(R.id.legalText) ?: throw NullPointerException("Missing required view with ID: legalText")
            // The cast assumes the layout root is a ScrollView; any other root type throws
            // ClassCastException here, after every lookup has succeeded.
            return AuthFragmentBinding(view as android.widget.ScrollView, title, fullNameLayout, fullName, emailLayout, email, passwordLayout, password, confirmPasswordLayout, confirmPassword, forgotPassword, primaryButton, googleButton, progress, switchLink, legalText)
        }
    }
}
