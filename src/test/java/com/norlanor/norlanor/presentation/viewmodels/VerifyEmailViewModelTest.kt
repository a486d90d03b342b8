/*
 * Drives VerifyEmailViewModel through a full verification, a send with no signed-in user, and
 * sign-out, checking its uiState and verifyEmail outputs against the mail outbox, the stored user
 * and the repository.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.purchases.auth.ContextHolder
import app.sync.SyncNotifPrefsDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import auth.AuthUseCases
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import r2.AuthUseCase
import state.VerifyEmailUiState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyEmailViewModelTest {
    private val user = AccountTestUser()
    private val repository = user.repository
    /**
     * Every collaborator is built from the one test user, so what the view model writes is what
     * user.stored() and repository read back.
     */
    private val viewModel = VerifyEmailViewModel(
        AuthUseCases(repository, 0), UserPropertySource(user.store), AuthUseCases(repository, 2),
        PurchasesWrapper(AnalyticsTracker(ContextHolder(RuntimeEnvironment.getApplication()), 26)),
        SyncNotifPrefsDataSource(user.manager), AuthUseCase(repository, 4), AuthUseCases(repository, 5),
        UserFieldUpdater(user.store), SyncNorlanorUserDataSource(user.store),
    )
    /**
     * Work the view model posts runs only when this looper is idled, so every action below is
     * followed by idle or idleFor before asserting.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun sendsTheMailThenReportsVerifiedOnceTheLinkIsOpened() {
        viewModel.sendVerificationEmail()
        looper.idle()
        val mail = FirebaseAuth.getInstance().outbox.single()
        assertEquals("VERIFY_EMAIL" to user.email, mail.kind to mail.to)
        assertEquals(VerifyEmailUiState.Loaded, viewModel.uiState.value)
        assertFalse(user.stored().emailVerified)

        // Two seconds on, with the link still unopened, the state must stay Loaded rather than
        // turn Verified.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(VerifyEmailUiState.Loaded, viewModel.uiState.value)

        // Applying the mail's oob code verifies the address; one more second of looper time must
        // then be enough for the view model to see it.
        FirebaseAuth.getInstance().applyActionCode(mail.oobCode)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(VerifyEmailUiState.Verified, viewModel.uiState.value)
        assertTrue(user.stored().emailVerified)
        // first() returns the flow's first value, and runBlocking waits for it.
        assertTrue(runBlocking { viewModel.verifyEmail.first() })
    }

    @Test
    fun withoutASignedInUserTheSendFailsWithTheVerifyError() {
        FirebaseAuth.getInstance().signOut()
        viewModel.sendVerificationEmail()
        looper.idle()
        // The cast throws if the state is not Error, which also fails the test.
        assertEquals(R.string.verify_email_error, (viewModel.uiState.value as VerifyEmailUiState.Error).message.resId)
        assertTrue(FirebaseAuth.getInstance().outbox.isEmpty())
    }

    @Test
    fun signOutEndsTheFirebaseAndRealmSessions() {
        viewModel.signOut()
        looper.idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(user.manager.realmApp.currentUser)
        assertFalse(repository.loggedIn.value)
    }
}
