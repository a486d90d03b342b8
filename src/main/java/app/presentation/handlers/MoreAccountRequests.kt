package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.MoreFragment

/** Sign-out request of the account settings: the view model's sign-out sequence (its states drive the screen). */
suspend fun SignOutRequestCoroutine(fragment: MoreFragment) {
    fragment.viewModel.deleteAccount()
}

/** Delete-account request: the confirmation that leads to re-authentication and deletion. */
fun DeleteAccountRequestCoroutine(fragment: MoreFragment) {
    MoreClickListener(fragment, 1).onClick(fragment.binding.buttonMore)
}
