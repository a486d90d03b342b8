// Stand-in for Firebase Authentication (com.google.firebase.auth), not served here. Accounts live
// in memory on the default FirebaseApp, keyed by uid with an index by email, and are checked for
// real: a wrong password, a taken email or a weak password fail with the exceptions (and error
// codes) the real SDK gives. Mails (verification, password reset, email change) are recorded in
// FirebaseAuth.outbox, not sent; applyActionCode/confirmPasswordReset take their codes. ID tokens
// are "header.payload.signature" (base64url JSON, HMAC-SHA256 with a key per app) carrying iss,
// aud (project id), sub/user_id (uid), email, email_verified, iat, exp and
// firebase.sign_in_provider. Google credentials carry ID tokens made by the Google sign-in
// stand-in and are checked against it.
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleIdTokens
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * FirebaseAuth keeps the server side: accounts by uid, an email index, pending action codes and
 * the recorded mails. A FirebaseUser is a client view of one uid. It reaches that server through
 * auth.call, which runs each block under the FirebaseAuth lock, and it copies its Account back in
 * with refresh after each change. Sign-in paths meet in signedIn. It stamps lastSignIn, which
 * recent() later checks, and reuses the current FirebaseUser when the uid matches, so one object
 * is kept across sign-ins.
 */
open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String, val reason: String?) :
    FirebaseAuthInvalidCredentialsException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

abstract class AuthCredential(val provider: String) {
    val signInMethod: String get() = provider
}

class EmailAuthCredential internal constructor(val email: String, val password: String) :
    AuthCredential(EmailAuthProvider.PROVIDER_ID)

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) :
    AuthCredential(GoogleAuthProvider.PROVIDER_ID)

object EmailAuthProvider {
    const val PROVIDER_ID = "password"

    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}

interface UserInfo {
    val uid: String
    val providerId: String
    val email: String?
    val displayName: String?
}

interface AuthResult {
    val user: FirebaseUser?
}

class GetTokenResult(val token: String?, val claims: Map<String, Any>) {
    val signInProvider: String? get() = claims["sign_in_provider"] as String?
}

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var displayName: String? = null
        fun setDisplayName(displayName: String?): Builder = apply { this.displayName = displayName }
        fun build(): UserProfileChangeRequest = UserProfileChangeRequest(displayName)
    }
}

/** A mail the stand-in would have sent: kind is VERIFY_EMAIL, PASSWORD_RESET or VERIFY_AND_CHANGE_EMAIL. */
class SentMail(val kind: String, val to: String, val oobCode: String)

// The server side of one account.
internal class Account(val uid: String) {
    var email: String? = null
    var password: String? = null
    var displayName: String? = null
    var emailVerified = false
    var googleSubject: String? = null
    val providers = linkedSetOf<String>()
    var lastSignIn = 0L
}

private class AuthResultImpl(override val user: FirebaseUser?) : AuthResult

class FirebaseUser internal constructor(private val auth: FirebaseAuth, override val uid: String) : UserInfo {
    override var email: String? = null
        private set
    override var displayName: String? = null
        private set
    var isEmailVerified = false
        private set
    var isAnonymous = true
        private set
    var providerData: List<UserInfo> = emptyList()
        private set
    override val providerId: String get() = "firebase"
    private var cachedToken: String? = null

    init {
        refresh()
    }

    // Copies the server's record into this user, as the real SDK does after each call.
    internal fun refresh() {
        val account = auth.account(uid) ?: return
        email = account.email
        displayName = account.displayName
        isEmailVerified = account.emailVerified
        isAnonymous = account.providers.isEmpty()
        providerData = listOf(info("firebase")) + account.providers.map { info(it) }
    }

    private fun info(provider: String): UserInfo = object : UserInfo {
        override val uid = this@FirebaseUser.uid
        override val providerId = provider
        override val email = this@FirebaseUser.email
        override val displayName = this@FirebaseUser.displayName
    }

    fun reload(): Task<Void?> = auth.call { existing(); refresh(); null }

    fun delete(): Task<Void?> = auth.call { auth.deleteAccount(recent()); null }

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = auth.call {
        val account = existing()
        val token = cachedToken?.takeIf { !forceRefresh && auth.claims(it).getLong("exp") * 1000 > System.currentTimeMillis() }
            ?: auth.mintToken(account).also { cachedToken = it }
        val payload = auth.claims(token)
        // The claims map holds only sign_in_provider, taken from the token's firebase object.
        // signInProvider works, but no other claim can be read. The real GetTokenResult's claims
        // carry the whole token payload.
        GetTokenResult(token, mapOf("sign_in_provider" to payload.getJSONObject("firebase").getString("sign_in_provider")))
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.call {
        auth.link(existing(), credential)
        refresh()
        AuthResultImpl(this)
    }

    fun reauthenticate(credential: AuthCredential): Task<Void?> = auth.call {
        val account = existing()
        if (auth.verify(credential).uid != uid) {
            throw FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.")
        }
        account.lastSignIn = System.currentTimeMillis()
        null
    }

    fun sendEmailVerification(): Task<Void?> = auth.call {
        val account = existing()
        auth.mail("VERIFY_EMAIL", account.email ?: throw FirebaseAuthException("ERROR_MISSING_EMAIL", "An email address must be provided."), uid, null)
        null
    }

    fun updatePassword(password: String): Task<Void?> = auth.call {
        val account = recent()
        FirebaseAuth.checkPassword(password)
        account.password = password
        account.providers += EmailAuthProvider.PROVIDER_ID
        refresh()
        null
    }

    fun updateEmail(email: String): Task<Void?> = auth.call {
        val account = recent()
        auth.changeEmail(account, email)
        refresh()
        null
    }

    // The email changes only when the code in the recorded mail is applied.
    fun verifyBeforeUpdateEmail(newEmail: String): Task<Void?> = auth.call {
        recent()
        FirebaseAuth.checkEmail(newEmail)
        auth.mail("VERIFY_AND_CHANGE_EMAIL", newEmail, uid, newEmail)
        null
    }

    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> = auth.call {
        existing().displayName = request.displayName
        refresh()
        null
    }

    private fun existing(): Account = auth.account(uid)
        ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")

    // Sensitive changes need a sign-in within the last five minutes.
    private fun recent(): Account = existing().also {
        if (System.currentTimeMillis() - it.lastSignIn > 5 * 60 * 1000L) {
            throw FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN", "This operation is sensitive and requires recent authentication. Log in again before retrying this request.")
        }
    }
}

class FirebaseAuth private constructor(val app: FirebaseApp) {
    private val accounts = LinkedHashMap<String, Account>()
    private val byEmail = HashMap<String, String>()
    private val pendingCodes = HashMap<String, SentMail>()
    private val codeTargets = HashMap<String, Pair<String, String?>>()
    private val key = UUID.randomUUID().toString().toByteArray()
    private val sent = ArrayList<SentMail>()

    /** Mails the real service would have sent, oldest first (stand-in only). */
    val outbox: List<SentMail> get() = synchronized(this) { sent.toList() }

    /**
     * Kept only in memory on this instance, so it is null again for the FirebaseAuth of a new app
     * after FirebaseApp.clearInstancesForTest() or in a new process. The real SDK persists the
     * signed-in user across restarts.
     */
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Only stored: no recorded mail depends on it. The real SDK localizes the mails it sends by
     * this code.
     */
    var languageCode: String? = null

    fun useAppLanguage() {
        languageCode = java.util.Locale.getDefault().toLanguageTag()
    }

    fun signInAnonymously(): Task<AuthResult> = call {
        currentUser?.takeIf { it.isAnonymous && account(it.uid) != null }?.let { return@call AuthResultImpl(it) }
        signedIn(newAccount())
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = call {
        checkEmail(email)
        checkPassword(password)
        if (byEmail.containsKey(email.lowercase())) collision()
        val account = newAccount()
        account.email = email
        account.password = password
        account.providers += EmailAuthProvider.PROVIDER_ID
        byEmail[email.lowercase()] = account.uid
        signedIn(account)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = call {
        signedIn(verify(EmailAuthProvider.getCredential(email, password)))
    }

    // A Google credential signs in the account with that Google identity, or the account with
    // its email (adding Google to it), or a new account.
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = call {
        val account = when (credential) {
            is EmailAuthCredential -> verify(credential)
            is GoogleAuthCredential -> {
                val google = googleClaims(credential)
                accounts.values.firstOrNull { it.googleSubject == google.getString("sub") }
                    ?: byEmail[google.getString("email").lowercase()]?.let { accounts[it] }?.also { addGoogle(it, google) }
                    ?: newAccount().also { addGoogle(it, google) }
            }
            else -> throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")
        }
        signedIn(account)
    }

    fun sendPasswordResetEmail(email: String): Task<Void?> = call {
        checkEmail(email)
        val uid = byEmail[email.lowercase()]
            ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        mail("PASSWORD_RESET", email, uid, null)
        null
    }

    fun confirmPasswordReset(code: String, newPassword: String): Task<Void?> = call {
        val (uid, _) = takeCode(code, "PASSWORD_RESET")
        checkPassword(newPassword)
        account(uid)?.password = newPassword
        null
    }

    fun applyActionCode(code: String): Task<Void?> = call {
        val mail = pendingCodes[code]
        val (uid, newEmail) = takeCode(code, mail?.kind ?: "")
        val account = account(uid) ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        if (newEmail != null) changeEmail(account, newEmail)
        account.emailVerified = true
        currentUser?.takeIf { it.uid == uid }?.refresh()
        null
    }

    fun signOut() {
        currentUser = null
    }

    // All calls run at once and give a finished Task.
    internal fun <T> call(block: () -> T): Task<T> = try {
        Tasks.forResult(synchronized(this) { block() })
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    internal fun account(uid: String): Account? = accounts[uid]

    private fun newAccount(): Account {
        val account = Account(UUID.randomUUID().toString().replace("-", "").take(28))
        accounts[account.uid] = account
        return account
    }

    private fun signedIn(account: Account): AuthResult {
        account.lastSignIn = System.currentTimeMillis()
        val user = currentUser?.takeIf { it.uid == account.uid }?.also { it.refresh() } ?: FirebaseUser(this, account.uid)
        currentUser = user
        return AuthResultImpl(user)
    }

    // The account a credential belongs to, or the exception the real service gives.
    internal fun verify(credential: AuthCredential): Account = when (credential) {
        is EmailAuthCredential -> {
            checkEmail(credential.email)
            val account = byEmail[credential.email.lowercase()]?.let { accounts[it] }
                ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
            if (account.password == null || account.password != credential.password) {
                throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
            }
            account
        }
        is GoogleAuthCredential -> {
            val sub = googleClaims(credential).getString("sub")
            accounts.values.firstOrNull { it.googleSubject == sub }
                ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        }
        else -> throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")
    }

    // Adds a provider to an account; the uid, and so everything stored under it, stays.
    internal fun link(account: Account, credential: AuthCredential) {
        if (credential.provider in account.providers) {
            throw FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
        }
        when (credential) {
            is EmailAuthCredential -> {
                checkEmail(credential.email)
                checkPassword(credential.password)
                val owner = byEmail[credential.email.lowercase()]
                if (owner != null && owner != account.uid) collision()
                account.email?.let { byEmail.remove(it.lowercase()) }
                account.email = credential.email
                account.password = credential.password
                byEmail[credential.email.lowercase()] = account.uid
                account.providers += EmailAuthProvider.PROVIDER_ID
            }
            is GoogleAuthCredential -> {
                val google = googleClaims(credential)
                if (accounts.values.any { it.googleSubject == google.getString("sub") && it !== account }) {
                    throw FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
                }
                val owner = byEmail[google.getString("email").lowercase()]
                if (owner != null && owner != account.uid) collision()
                addGoogle(account, google)
            }
            else -> throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")
        }
        account.lastSignIn = System.currentTimeMillis()
    }

    private fun addGoogle(account: Account, google: JSONObject) {
        account.googleSubject = google.getString("sub")
        account.providers += GoogleAuthProvider.PROVIDER_ID
        if (account.email == null) {
            account.email = google.getString("email")
            byEmail[account.email!!.lowercase()] = account.uid
        }
        if (account.displayName == null) account.displayName = google.optString("name").ifEmpty { null }
        account.emailVerified = account.emailVerified || google.optBoolean("email_verified")
    }

    private fun googleClaims(credential: GoogleAuthCredential): JSONObject =
        credential.idToken?.let { GoogleIdTokens.verify(it) }
            ?: throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.")

    internal fun changeEmail(account: Account, email: String) {
        checkEmail(email)
        val owner = byEmail[email.lowercase()]
        if (owner != null && owner != account.uid) collision()
        account.email?.let { byEmail.remove(it.lowercase()) }
        account.email = email
        account.emailVerified = false
        byEmail[email.lowercase()] = account.uid
    }

    internal fun deleteAccount(account: Account) {
        accounts.remove(account.uid)
        account.email?.let { byEmail.remove(it.lowercase()) }
        if (currentUser?.uid == account.uid) currentUser = null
    }

    /**
     * Codes stay valid until taken once and never expire, whereas real action codes expire after a
     * time. A new mail of the same kind leaves earlier codes usable, since each gets its own
     * entry.
     */
    internal fun mail(kind: String, to: String, uid: String, newEmail: String?) {
        val mail = SentMail(kind, to, UUID.randomUUID().toString())
        pendingCodes[mail.oobCode] = mail
        codeTargets[mail.oobCode] = uid to newEmail
        sent += mail
    }

    private fun takeCode(code: String, kind: String): Pair<String, String?> {
        val mail = pendingCodes[code]
        if (mail == null || mail.kind != kind) {
            throw FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The out of band code is invalid. This can happen if the code is malformed, expired, or has already been used.")
        }
        pendingCodes.remove(code)
        return codeTargets.remove(code)!!
    }

    internal fun mintToken(account: Account): String {
        val now = System.currentTimeMillis() / 1000
        val project = app.options.projectId
        // sign_in_provider is the provider added last to the account, not the one used for this
        // sign-in. An email account that later linked Google reports google.com even after a
        // password sign-in, while the real token names the method actually used. An account with
        // no providers reports anonymous.
        val payload = JSONObject()
            .put("iss", "https://securetoken.google.com/$project")
            .put("aud", project)
            .put("sub", account.uid)
            .put("user_id", account.uid)
            .put("email", account.email ?: JSONObject.NULL)
            .put("email_verified", account.emailVerified)
            .put("iat", now)
            .put("exp", now + 3600)
            .put("firebase", JSONObject().put("sign_in_provider", account.providers.lastOrNull() ?: "anonymous"))
        val body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray()) + "." + b64(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return body + "." + b64(mac.doFinal(body.toByteArray()))
    }

    internal fun claims(token: String): JSONObject =
        JSONObject(String(Base64.getUrlDecoder().decode(token.split('.')[1])))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = app.component(FirebaseAuth::class.java) { FirebaseAuth(app) }

        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

        internal fun checkEmail(email: String) {
            if (!EMAIL.matches(email)) {
                throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            }
        }

        internal fun checkPassword(password: String) {
            if (password.length < 6) {
                throw FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]", "Password should be at least 6 characters")
            }
        }

        private fun collision(): Nothing =
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
    }
}

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()
