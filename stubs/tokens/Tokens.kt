// Plain declarations of Firebase App Check's token (token, receivedAt, expiresIn; parsed from JSON or a raw string),
// its token manager (storage, cached token) and storage helper (preferences, logger), used by app/presentation/handlers/MultiTaskRunnable kinds 4, 5.
package tokens

abstract class StoredToken {
    abstract val token: String
    abstract val receivedAt: Long
    abstract val expiresIn: Long

    companion object {
        @JvmStatic fun fromSerialized(json: String): StoredToken? = throw UnsupportedOperationException("library internals are not part of this build")
        @JvmStatic fun fromRaw(token: String): StoredToken? = throw UnsupportedOperationException("library internals are not part of this build")
    }
}

abstract class TokenManager {
    abstract val storage: TokenStorage
    abstract var cachedToken: StoredToken?
}

abstract class TokenStorage {
    abstract val preferences: inject.ValueProvider

    class Logger(val tag: String)

    companion object {
        @JvmField val logger = Logger("FirebaseAppCheck")
    }
}
