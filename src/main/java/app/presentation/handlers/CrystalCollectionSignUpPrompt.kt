package app.presentation.handlers

import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import app.dialogs.DialogUtils

/**
 * Does nothing when the review-prompt rule says no; promptShown is set only when the dialog is
 * actually shown.
 */
suspend fun crystalCollectionSignUpPrompt(fragment: CrystalCollectionFragment) {
    val vm = fragment.viewModel
    if (vm.shouldShowReviewPrompt()) {
        fragment.promptShown = true
        DialogUtils.showConfirmationDialog(
            fragment.requireContext(),
            "Save Your Progress!",
            "Sign up now to save your data and sync across devices.",
            fragment.getString(R.string.sign_up),
            fragment.getString(R.string.cancel),
            SignUpDialogAction(fragment, 2),
            null,
        )
    }
}
