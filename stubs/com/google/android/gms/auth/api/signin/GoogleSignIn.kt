// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin, play-services-auth), not
// served here. The device holds the Google accounts in GoogleSignIn.deviceAccounts (one plain
// account as shipped); a sign-in gives the first of them. ID tokens are "payload.signature"
// (base64url JSON with sub, email, name, email_verified, aud, iat, exp; HMAC-SHA256 with a key
// per process) and are checked by the Firebase Auth stand-in through GoogleIdTokens.verify.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val isEmailRequested: Boolean,
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var email = options.isEmailRequested

        fun requestIdToken(serverClientId: String): Builder = apply {
            require(this.serverClientId == null || this.serverClientId == serverClientId) { "two different server client ids provided" }
            this.serverClientId = serverClientId
        }

        fun requestEmail(): Builder = apply { email = true }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(serverClientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInAccount(
    val id: String,
    val email: String?,
    val displayName: String?,
    val idToken: String?,
)

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(SIGN_IN_ACTION).setPackage(context.packageName)
            .putExtra(EXTRA_CLIENT_ID, options.serverClientId)
            .putExtra(EXTRA_EMAIL, options.isEmailRequested)

    fun signOut(): Task<Void?> {
        GoogleSignIn.lastSignedIn = null
        return Tasks.forResult(null)
    }

    internal companion object {
        const val SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        const val EXTRA_CLIENT_ID = "serverClientId"
        const val EXTRA_EMAIL = "requestEmail"
    }
}

/** A Google account held on the device. */
class DeviceAccount(val email: String, val displayName: String?) {
    val subject: String get() = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString().replace("-", "")
}

object GoogleSignIn {
    /** The device's Google accounts (stand-in only); tests may replace them. */
    @JvmField
    val deviceAccounts: MutableList<DeviceAccount> = mutableListOf(DeviceAccount("google.user@example.com", "Google User"))

    internal var lastSignedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedIn

    // The result of the sign-in screen: the first device account, with an ID token when the
    // options asked for one. No account (or no intent) ends as the user cancelling (12501).
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val device = deviceAccounts.firstOrNull()
        if (data == null || device == null) return Tasks.forException(ApiException(Status(12501)))
        val clientId = data.getStringExtra(GoogleSignInClient.EXTRA_CLIENT_ID)
        val account = GoogleSignInAccount(
            device.subject,
            device.email.takeIf { data.getBooleanExtra(GoogleSignInClient.EXTRA_EMAIL, false) || clientId != null },
            device.displayName,
            clientId?.let { GoogleIdTokens.mint(device, it) },
        )
        lastSignedIn = account
        return Tasks.forResult(account)
    }
}

/** Makes and checks the stand-in's Google ID tokens. */
object GoogleIdTokens {
    private val key = UUID.randomUUID().toString().toByteArray()

    fun mint(account: DeviceAccount, audience: String): String {
        val now = System.currentTimeMillis() / 1000
        val payload = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("aud", audience)
            .put("sub", account.subject)
            .put("email", account.email)
            .put("email_verified", true)
            .put("name", account.displayName ?: "")
            .put("iat", now)
            .put("exp", now + 3600)
        val body = Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toString().toByteArray())
        return body + "." + sign(body)
    }

    /** The claims of a token made here and not expired, else null. */
    fun verify(token: String): JSONObject? {
        val parts = token.split('.')
        if (parts.size != 2 || sign(parts[0]) != parts[1]) return null
        val claims = JSONObject(String(Base64.getUrlDecoder().decode(parts[0])))
        return claims.takeIf { it.getLong("exp") * 1000 > System.currentTimeMillis() }
    }

    private fun sign(body: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.toByteArray()))
    }
}
