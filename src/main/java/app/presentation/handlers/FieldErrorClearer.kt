package app.presentation.handlers

import android.text.Editable
import android.text.TextWatcher
import com.norlanor.norlanor.presentation.fragments.AuthFragment

/**
 * The mode picks the field whose error is cleared: 0 is email, 1 is password, and any other value
 * is confirm password.
 */
class FieldErrorClearer(private val fragment: AuthFragment, private val mode: Int) : TextWatcher {
    private fun onChangeA(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Clear error when user starts typing
        if (before == 0 && count > 0) {
            fragment.binding!!.emailLayout.setError(null)
        }
    }

    private fun onChangeB(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Clear error when user starts typing
        if (before == 0 && count > 0) {
            fragment.binding!!.passwordLayout.setError(null)
        }
    }

    private fun onChangeC(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Clear error when user starts typing
        if (before == 0 && count > 0) {
            fragment.binding!!.confirmPasswordLayout.setError(null)
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (mode) {
            0 -> onChangeD(s, start, count, after)
            1 -> onChangeE(s, start, count, after)
            else -> onChangeF(s, start, count, after)
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {
            0 -> onChangeA(s, start, before, count)
            1 -> onChangeB(s, start, before, count)
            else -> onChangeC(s, start, before, count)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> afterEditA(s)
            1 -> afterEditB(s)
            else -> afterEditC(s)
        }
    }

    private fun onChangeD(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Nothing to do before the text changes
    }

    private fun onChangeE(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Nothing to do before the text changes
    }

    private fun onChangeF(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Nothing to do before the text changes
    }

    private fun afterEditA(s: Editable?) {
        // Nothing to do after the text changes
    }

    private fun afterEditB(s: Editable?) {
        // Nothing to do after the text changes
    }

    private fun afterEditC(s: Editable?) {
        // Nothing to do after the text changes
    }
}
