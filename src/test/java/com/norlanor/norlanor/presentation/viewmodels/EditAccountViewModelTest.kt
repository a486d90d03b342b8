/*
 * Drives EditAccountViewModel against the FirebaseAuth account that AccountTestUser provides; the
 * tests treat "secret1" as its current password. The password tests share one PASSWORD view model.
 * Each call is followed by a looper idle so the asynchronous update has posted its state. The
 * outcome is then confirmed on its own by a fresh sign-in through signsInWith(). The email test
 * builds an EMAIL view model, runs updateEmailCoroutine, and checks both FirebaseAuth and the
 * stored user record.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.session.ResourceProvider
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import r2.AuthUseCase
import states.EditAccountError
import states.EditAccountIdle
import states.EditAccountSuccess
import app.viewmodel.coroutines.updateEmailCoroutine

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountViewModelTest {
    /**
     * Each test instance gets its own account, and its repository and store back every
     * collaborator passed to the view model.
     */
    private val user = AccountTestUser()
    private val repository = user.repository
    /**
     * The edit type is passed through SavedStateHandle under the key "type"; two separate
     * UserPropertySource instances wrap the same store.
     */
    private fun viewModel(type: EditAccountType) = EditAccountViewModel(
        UserPropertySource(user.store), ResourceProvider(repository, 3), ResourceProvider(repository, 6),
        UserFieldUpdater(user.store), UserPropertySource(user.store), AuthUseCase(repository, 6),
        SavedStateHandle(mapOf("type" to type)),
    )
    private val viewModel = viewModel(EditAccountType.PASSWORD)
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Signs out, then tries a fresh email and password sign-in and returns whether it worked, so a
     * test can check which password the account now accepts. Any exception counts as false, and on
     * success the session stays signed in with that password.
     */
    private fun signsInWith(password: String) = runBlocking {
        FirebaseAuth.getInstance().signOut()
        try {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(user.email, password).await(); true
        } catch (e: Exception) {
            false
        }
    }

    @Test
    fun changesThePasswordAfterReauthentication() {
        // The initial load must publish the account email as the current value before any update
        // is tried.
        looper.idle()
        assertEquals(user.email, viewModel.currentValue.value)
        viewModel.updatePassword("secret1", "secret2")
        looper.idle()
        // On success the state returns to idle, the status flag is true and the progress flag is
        // cleared.
        assertEquals(EditAccountIdle, viewModel.state.value)
        assertEquals(true, viewModel.statusLiveData.value)
        assertEquals(false, viewModel.progressLiveData.value)
        assertTrue(signsInWith("secret2"))
    }

    @Test
    fun aWrongCurrentPasswordGivesTheIncorrectPasswordError() {
        looper.idle()
        viewModel.updatePassword("wrong-one", "secret2")
        looper.idle()
        // The error carries a string resource: a rejected current password maps to
        // error_incorrect_password, and the old password must still sign in.
        assertEquals(R.string.error_incorrect_password, (viewModel.state.value as EditAccountError).message.resId)
        assertEquals(false, viewModel.statusLiveData.value)
        assertTrue(signsInWith("secret1"))
    }

    @Test
    fun aWeakNewPasswordGivesTheUpdateFailedError() {
        looper.idle()
        // The current password is right here, so the failure comes from the new one. The
        // three-character password must then not sign in.
        viewModel.updatePassword("secret1", "123")
        looper.idle()
        assertEquals(R.string.error_password_update_failed, (viewModel.state.value as EditAccountError).message.resId)
        assertFalse(signsInWith("123"))
    }

    @Test
    fun changesTheEmailOnlyWithTheRightPassword() = runBlocking {
        val viewModel = viewModel(EditAccountType.EMAIL)
        looper.idle()
        // With the wrong password the email-mismatch error is expected. With "secret1" the new
        // address must reach both FirebaseAuth and the stored user record.
        updateEmailCoroutine(viewModel, "wrong-one", "new-${user.email}")
        assertEquals(R.string.error_current_email_mismatch, (viewModel.state.value as EditAccountError).message.resId)

        updateEmailCoroutine(viewModel, "secret1", "new-${user.email}")
        assertEquals(EditAccountSuccess, viewModel.state.value)
        assertEquals("new-${user.email}", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("new-${user.email}", user.stored().email)
    }
}
