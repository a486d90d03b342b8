/*
 * Stand-in for Realm Kotlin's Device Sync configuration and subscriptions
 * (io.realm.kotlin.mongodb.sync). A synced realm's data is kept per user (flexible sync) or per
 * partition value, so every realm opened for the same user or partition sees the same data, as the
 * server would give it. Subscriptions are recorded by name; they do not filter the data.
 */
package io.realm.kotlin.mongodb.sync

import io.realm.kotlin.Configuration
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.mongodb.exceptions.ClientResetRequiredException
import io.realm.kotlin.mongodb.exceptions.SyncException
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.time.Duration

interface SyncSession {
    fun interface ErrorHandler {
        fun onError(session: SyncSession, error: SyncException)
    }
}

interface SyncClientResetStrategy

interface RecoverOrDiscardUnsyncedChangesStrategy : SyncClientResetStrategy {
    fun onBeforeReset(realm: TypedRealm)
    fun onAfterRecovery(before: TypedRealm, after: MutableRealm)
    fun onAfterDiscard(before: TypedRealm, after: MutableRealm)
    fun onManualResetFallback(session: SyncSession, exception: ClientResetRequiredException)
}

class Subscription internal constructor(
    val name: String?,
    val objectType: String,
    val queryDescription: String,
    val createdAt: RealmInstant,
)

interface BaseSubscriptionSet : Iterable<Subscription> {
    val size: Int
    fun findByName(name: String): Subscription?
}

interface SubscriptionSet<T : Realm> : BaseSubscriptionSet {
    suspend fun update(block: MutableSubscriptionSet.(realm: T) -> Unit): SubscriptionSet<T>
    suspend fun waitForSynchronization(timeout: Duration = Duration.INFINITE): Boolean
}

interface MutableSubscriptionSet : BaseSubscriptionSet {
    fun <T : RealmObject> add(query: RealmQuery<T>, name: String? = null, updateExisting: Boolean = false): Subscription
    fun remove(name: String): Boolean
    fun removeAll(): Boolean
}

class SyncConfiguration private constructor(
    val user: User,
    val partitionValue: String?,
    override val name: String,
    override val schema: Set<KClass<out RealmObject>>,
    val initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)?,
    val rerunInitialSubscriptions: Boolean,
    val syncClientResetStrategy: SyncClientResetStrategy?,
    val errorHandler: SyncSession.ErrorHandler?,
    val waitForInitialRemoteData: Boolean,
) : Configuration {
    class Builder private constructor(
        private val user: User,
        private val schema: Set<KClass<out RealmObject>>,
        private val partitionValue: String?,
    ) {
        /** Flexible sync: the data is chosen by subscriptions. */
        constructor(user: User, schema: Set<KClass<out RealmObject>>) : this(user, schema, null)

        /** Partition-based sync. */
        constructor(user: User, partitionValue: String, schema: Set<KClass<out RealmObject>>) :
            this(user, schema, partitionValue)

        private var name: String? = null
        private var initialSubscriptions: (MutableSubscriptionSet.(Realm) -> Unit)? = null
        private var rerun = false
        private var resetStrategy: SyncClientResetStrategy? = null
        private var errorHandler: SyncSession.ErrorHandler? = null
        private var waitForData = false

        fun name(name: String): Builder = apply { this.name = name }

        fun syncClientResetStrategy(resetStrategy: SyncClientResetStrategy): Builder = apply { this.resetStrategy = resetStrategy }

        fun errorHandler(errorHandler: SyncSession.ErrorHandler): Builder = apply { this.errorHandler = errorHandler }

        fun initialSubscriptions(rerunOnOpen: Boolean = false, initialSubscriptionBlock: MutableSubscriptionSet.(Realm) -> Unit): Builder = apply {
            check(partitionValue == null) { "Initial subscriptions are only available for flexible sync" }
            initialSubscriptions = initialSubscriptionBlock
            rerun = rerunOnOpen
        }

        /**
         * The timeout is ignored in this stub and only the flag is kept, unlike Realm, which stops
         * waiting for the first download once the timeout passes.
         */
        fun waitForInitialRemoteData(timeout: Duration = Duration.INFINITE): Builder = apply { waitForData = true }

        fun build(): SyncConfiguration = SyncConfiguration(
            user, partitionValue, name ?: "${partitionValue ?: user.id}.realm", schema,
            initialSubscriptions, rerun, resetStrategy, errorHandler, waitForData,
        )
    }
}
