/*
 * Stand-in for Realm Kotlin's Atlas App Services client (io.realm.kotlin.mongodb): App, User and
 * Credentials. There is no server: the users of each app id are kept in memory for the running
 * application (a new application, as each Robolectric test starts, begins with none), a JWT login maps the token's subject ("sub", else "user_id", else the whole token) to one user, and
 * the current user is the last one logged in that has not logged out. revokeRefreshToken plays the
 * server ending a user's session.
 */
package io.realm.kotlin.mongodb

import io.realm.kotlin.Realm
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.RealmStores
import io.realm.kotlin.mongodb.exceptions.AuthException
import io.realm.kotlin.mongodb.exceptions.SyncException
import io.realm.kotlin.mongodb.sync.SubscriptionSet
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.mongodb.sync.SyncSession
import org.mongodb.kbson.BsonObjectId
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

interface App {
    val appId: String
    val currentUser: User?
    suspend fun login(credentials: Credentials): User

    companion object {
        private val apps = ConcurrentHashMap<String, AppImpl>()

        fun create(appId: String): App = apps.getOrPut("$appId@${RealmStores.installation()}") { AppImpl(appId) }
    }
}

interface User {
    val app: App
    val id: String
    val loggedIn: Boolean
    suspend fun logOut()
    suspend fun refreshProfile()
}

class Credentials private constructor(internal val provider: String, internal val subject: String) {
    companion object {
        fun jwt(jwtToken: String): Credentials {
            require(jwtToken.isNotEmpty()) { "Argument 'jwtToken' must be non-empty." }
            return Credentials("custom-token", subjectOf(jwtToken))
        }

        fun anonymous(reuseExisting: Boolean = true): Credentials =
            Credentials("anon-user", if (reuseExisting) "device" else BsonObjectId().toHexString())

        private fun subjectOf(token: String): String {
            val parts = token.split(".")
            if (parts.size != 3) return token
            val payload = runCatching { String(Base64.getUrlDecoder().decode(parts[1].trimEnd('='))) }.getOrNull() ?: return token
            return listOf("sub", "user_id").firstNotNullOfOrNull { claim ->
                Regex("\"$claim\"\\s*:\\s*\"([^\"]*)\"").find(payload)?.groupValues?.get(1)
            } ?: token
        }
    }
}

internal class AppImpl(override val appId: String) : App {
    private val users = ConcurrentHashMap<String, UserImpl>()

    @Volatile
    private var current: UserImpl? = null

    override val currentUser: User? get() = current?.takeIf { it.loggedIn }

    override suspend fun login(credentials: Credentials): User {
        if (credentials.subject.isBlank()) throw AuthException("invalid token")
        val user = users.getOrPut("${credentials.provider}:${credentials.subject}") { UserImpl(this, BsonObjectId().toHexString()) }
        user.loggedIn = true
        current = user
        return user
    }

    fun loggedOut(user: UserImpl) {
        if (current === user) current = users.values.lastOrNull { it.loggedIn && it !== user }
    }
}

internal class UserImpl(override val app: AppImpl, override val id: String) : User {
    @Volatile
    override var loggedIn: Boolean = false

    /** The user's open synced realms. */
    val realms = CopyOnWriteArrayList<RealmImpl>()

    override suspend fun logOut() {
        loggedIn = false
        app.loggedOut(this)
    }

    override suspend fun refreshProfile() {
        if (!loggedIn) throw IllegalStateException("User is logged out")
    }

    override fun equals(other: Any?): Boolean = other is UserImpl && other.id == id && other.app === app
    override fun hashCode(): Int = id.hashCode()
}

/**
 * Plays the server revoking this user's refresh token: the sync session of each realm file the user
 * has open (one per file, with the handler of the realm that opened it) reports the error a sync
 * server sends for it.
 */
fun User.revokeRefreshToken() {
    val session = object : SyncSession {}
    (this as UserImpl).realms.distinctBy { it.configuration.name }.forEach {
        (it.configuration as SyncConfiguration).errorHandler
            ?.onError(session, SyncException("[Session][BadAuthentication(203)] Bad user authentication (BIND)."))
    }
}

/** The subscriptions of a synced realm; a local realm has none. */
val Realm.subscriptions: SubscriptionSet<Realm>
    get() {
        val impl = this as RealmImpl
        check(impl.configuration is io.realm.kotlin.mongodb.sync.SyncConfiguration) {
            "Subscriptions are only available on Realms opened with a SyncConfiguration"
        }
        return io.realm.kotlin.internal.SubscriptionSetImpl(impl)
    }
