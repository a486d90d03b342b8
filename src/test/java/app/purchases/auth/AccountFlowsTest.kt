/*
 * Exercises the account calls against Firebase Auth and Storage: sign-up, sign-in, sign-out,
 * linking an anonymous user, deletion, image upload and remote config. Flow-returning calls are
 * read with first(). Collector-style calls take a FlowCollector and run through collect, which
 * expects exactly one emission. FirebaseApp instances are cleared before each test so no signed-in
 * user carries over.
 */
package app.purchases.auth

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.storage.FirebaseStorage
import datasource.GsonConverterAdapter
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AuthenticationSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountFlowsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * An object with no overrides, so the account calls see only the interface's default members.
     */
    private val source = object : AuthenticationSource {}

    @Before
    fun reset() {
        FirebaseApp.clearInstancesForTest()
    }

    // Runs one of the collector-style account calls and returns what it emitted.
    private fun collect(block: suspend (FlowCollector<Any>) -> Unit): CollectionResult<*> = runBlocking {
        val emitted = ArrayList<Any>()
        block(FlowCollector { emitted += it })
        emitted.single() as CollectionResult<*>
    }

    @Test
    fun signUpThenSignInGivesTheSameUser() = runBlocking {
        assertTrue(collect { createAccount(it, "ann@example.com", "secret1") } is Success)
        // createAccount leaves the new user signed in; its uid is kept to compare after signing
        // back in.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        signOutCoroutine().first()
        assertNull(FirebaseAuth.getInstance().currentUser)

        val signedIn = emailSignInCoroutine("ann@example.com", "secret1").first()
        assertEquals(uid, (signedIn.value as FirebaseUser).uid)
        // With a user signed in, the token arrives as a String value.
        assertTrue(collect { fetchIdToken(it, source) }.value is String)
    }

    @Test
    fun wrongPasswordThrowsTheAuthExceptionInsteadOfEmitting() = runBlocking {
        collect { createAccount(it, "ann@example.com", "secret1") }
        signOutCoroutine().first()
        try {
            // The exception escapes first() instead of arriving as a Failure; reaching fail means
            // the sign-in succeeded.
            emailSignInCoroutine("ann@example.com", "wrong-one").first()
            fail("signed in with a wrong password")
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            // AuthRepository.mapError turns this type into AuthError type 2.
            assertEquals("ERROR_WRONG_PASSWORD", e.errorCode)
        }
        // The failed attempt leaves nobody signed in after the earlier sign-out.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun linkingAnAnonymousUserKeepsItsData() = runBlocking {
        val anonymous = anonymousSignInCoroutine().first().value as FirebaseUser
        assertTrue(anonymous.isAnonymous)
        // Three known bytes, read back after linking to show the upload survived the account
        // change.
        val file = File.createTempFile("crystal", ".jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val path = GsonConverterAdapter().imageUploadSuspend(Uri.fromFile(file).toString()).first().value!!
        // The path contains the signed-in user's uid, tying the file to the anonymous account.
        assertTrue(path.startsWith("/users/${anonymous.uid}/custom-crystal-images/"))

        // Linking keeps the uid and drops the anonymous flag, so data stored under that uid stays
        // reachable.
        val linked = collect { linkEmailPassword(it, source, "bo@example.com", "secret2") }.value as FirebaseUser
        assertEquals(anonymous.uid, linked.uid)
        assertFalse(linked.isAnonymous)

        signOutCoroutine().first()
        val again = emailSignInCoroutine("bo@example.com", "secret2").first().value as FirebaseUser
        assertEquals(anonymous.uid, again.uid)
        // 1024 is the download's byte cap; the three bytes fit.
        val bytes = FirebaseStorage.getInstance().reference.child(path).getBytes(1024).result
        assertEquals(listOf<Byte>(1, 2, 3), bytes.toList())
    }

    @Test
    fun uploadWithoutASignedInUserFails() = runBlocking {
        // With no user signed in after the reset, the upload emits Failure rather than throwing.
        val result = GsonConverterAdapter().imageUploadSuspend("file:///nothing.jpeg").first()
        assertTrue(result is Failure)
    }

    @Test
    fun deletingTheAccountRemovesTheUser() = runBlocking {
        collect { createAccount(it, "cy@example.com", "secret3") }
        // Deleting also signs the user out, as the next checks show.
        assertTrue(collect { deleteUser(it, source) } is Success)

        assertNull(FirebaseAuth.getInstance().currentUser)
        // Without a current user, fetchIdToken emits Failure.
        assertTrue(collect { fetchIdToken(it, source) } is Failure)
        try {
            emailSignInCoroutine("cy@example.com", "secret3").first()
            fail("signed in to a deleted account")
        } catch (e: FirebaseAuthInvalidUserException) {
            assertEquals("ERROR_USER_NOT_FOUND", e.errorCode)
        }
    }

    @Test
    fun remoteConfigFetchSucceedsAlsoWhenNothingNewWasActivated() = runBlocking {
        val provider = RemoteConfigProvider()
        assertTrue(provider.remoteConfigFetchSuspend().first() is Success)
        // The second fetch has nothing new to activate and must still report Success.
        assertTrue(provider.remoteConfigFetchSuspend().first() is Success)
    }
}
