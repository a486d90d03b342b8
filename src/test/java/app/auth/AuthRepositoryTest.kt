/*
 * Runs AuthRepository against Firebase and the realm app under Robolectric, each test starting
 * from a fresh signed-out state and a random email so accounts from other runs don't clash. The
 * usual path is refreshSession for an anonymous user, then signInWithEmail to attach the email to
 * it, then the signOut helper, then signUpWithEmail to come back into that account. The tests
 * check that the Firebase and realm ids carried across each step stay the same.
 */
package app.auth

import android.app.Application
import app.common.AppSettings
import app.events.SyncClient
import app.realm.RealmManager
import app.shared.RealmBootstrap
import app.sync.SyncUserDataSource
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import errors.AuthError
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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
import java.util.UUID

/** Sign-in, sign-up, linking and account deletion through AuthRepository (Firebase, then Realm). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private lateinit var manager: RealmManager
    private lateinit var repository: AuthRepository
    /**
     * JUnit makes a new instance per test, so each test gets its own address.
     */
    private val email = "${UUID.randomUUID()}@example.com"

    @Before
    fun signedOut() = runBlocking {
        FirebaseApp.clearInstancesForTest()
        // Logs out any realm user left by an earlier test before the repository is built.
        App.create("YOUR_APP_ID").currentUser?.logOut()
        // Dispatchers.Unconfined runs work the manager launches right away in the calling thread
        // until it first suspends.
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        repository = AuthRepository(RealmBootstrap(), AppSettings(manager))
    }

    /**
     * Throws ClassCastException, failing the test, when the result is not a Success holding a
     * NorlanorUser.
     */
    private suspend fun user(result: CollectionResult<*>) = (result as Success).value as NorlanorUser

    /**
     * Collects only the first result deleteAccount emits; the tests use it as the sign-out step,
     * after which the same email signs in again.
     */
    private suspend fun signOut() = flow { repository.deleteAccount(this) }.first()

    private suspend fun ownedIds() = manager.syncedRealm!!.query<OwnedCrystal>().find().map { it.crystalId }

    @Test
    fun signUpThenSignInGivesTheNorlanorUser() = runBlocking {
        val anonymous = user(repository.refreshSession().first())
        assertTrue(anonymous.isAnonymous)
        assertTrue(repository.verified.value)
        // Signing up links the email account to the anonymous user.
        val signedUp = user(repository.signInWithEmail(email, "secret1").first())
        assertEquals(email, signedUp.email)
        assertFalse(signedUp.isAnonymous)
        // Attaching an email clears verified, which the anonymous session had true.
        assertFalse(repository.verified.value)

        assertTrue(signOut() is Success)
        assertFalse(repository.loggedIn.value)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(manager.realmApp.currentUser)

        val signedIn = user(repository.signUpWithEmail(email, "secret1").first())
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, signedIn.authProviderUserId)
        assertEquals(signedUp.authProviderUserId, signedIn.authProviderUserId)
        assertEquals(manager.realmApp.currentUser!!.id, signedIn.realmUserId)
        // The realm user id stays that of the first anonymous session, even after sign-out and
        // sign-in.
        assertEquals(anonymous.realmUserId, signedIn.realmUserId)
        assertTrue(repository.loggedIn.value)
    }

    @Test
    fun authFailuresMapToAuthErrorTypes() = runBlocking {
        repository.refreshSession().first()
        repository.signInWithEmail(email, "secret1").first()
        signOut()
        // fail throws an AssertionError, which the catch does not take, so a call that returns
        // normally fails the test; the 0 is never returned.
        suspend fun type(block: suspend () -> Unit): Int =
            try { block(); fail("no error"); 0 } catch (e: AuthError) { e.type }

        assertEquals(2, type { repository.signUpWithEmail(email, "wrong-one") })
        // Returns to an anonymous session, which the next two signInWithEmail calls start from.
        repository.refreshSession().first()
        // A weak password is also an invalid credential; the narrower type wins.
        assertEquals(3, type { repository.signInWithEmail("new-$email", "123") })
        assertEquals(1, type { repository.signInWithEmail(email, "secret2") })
        signOut()
        // After sign-out, an email with no account gives type 5.
        assertEquals(5, type { repository.signUpWithEmail("nobody-$email", "secret1") })
    }

    @Test
    fun linkingAnAnonymousUserKeepsItsData() = runBlocking {
        val anonymous = user(repository.refreshSession().first())
        // Opens the synced realm so that syncedRealm is set for the write that follows.
        SyncUserDataSource(manager).onSignIn()
        manager.syncedRealm!!.write { copyToRealm(OwnedCrystal().apply { crystalId = "amethyst" }) }

        val linked = user(repository.signInWithEmail(email, "secret1").first())
        assertEquals(anonymous.realmUserId, linked.realmUserId)
        assertEquals(anonymous.authProviderUserId, linked.authProviderUserId)
        // The record written while anonymous is still there after linking.
        assertEquals(listOf("amethyst"), ownedIds())

        signOut()
        repository.signUpWithEmail(email, "secret1").first()
        SyncUserDataSource(manager).onSignIn()
        assertEquals(listOf("amethyst"), ownedIds())
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndItsRecords() = runBlocking {
        repository.refreshSession().first()
        repository.signInWithEmail(email, "secret1").first()
        SyncUserDataSource(manager).onSignIn()
        manager.syncedRealm!!.write { copyToRealm(OwnedCrystal().apply { crystalId = "amethyst" }) }

        // Unlike the signOut helper, deleteUser also removes the user's records and the account.
        assertTrue(flow { repository.deleteUser(this) }.first() is Success)
        assertEquals(emptyList<String>(), ownedIds())
        assertNull(manager.realmApp.currentUser)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(repository.loggedIn.value)
        try {
            repository.signUpWithEmail(email, "secret1")
            fail("signed in to a deleted account")
        } catch (e: AuthError) {
            // A deleted account fails like an email that never had one, with type 5.
            assertEquals(5, e.type)
        }
    }
}
