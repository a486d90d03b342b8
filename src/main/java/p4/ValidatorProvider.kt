package p4

import com.norlanor.norlanor.R

/** Resource mappers; [kind] 9 maps an account error type (AuthError.type) to its message. */
class ValidatorProvider(val kind: Int) {

    fun mapAuthError(type: Int): Int = when (type) {
        1 -> R.string.error_email_in_use
        2 -> R.string.error_invalid_credentials
        3 -> R.string.error_weak_password
        else -> R.string.error_general
    }
}
