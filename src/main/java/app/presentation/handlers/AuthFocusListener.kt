/*
 * Validates an auth form field when it loses focus: kind 0 checks the full name, 1 the email, and
 * any other value the password; gaining focus does nothing.
 */
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.AuthFragment

class AuthFocusListener(private val fragment: AuthFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (!hasFocus) fragment.validateFullName()
            }
            1 -> {
                if (!hasFocus) fragment.validateEmail()
            }
            else -> {
                if (!hasFocus) fragment.validatePassword()
            }
        }
    }
}
