/*
 * Part of the in-memory Realm stand-in: the subscription set of a synced realm, kept with its data.
 * With no server, every subscription is synchronized as soon as it is written.
 */
package io.realm.kotlin.internal

import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.sync.MutableSubscriptionSet
import io.realm.kotlin.mongodb.sync.Subscription
import io.realm.kotlin.mongodb.sync.SubscriptionSet
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import kotlin.time.Duration

internal class SubscriptionSetImpl(private val realm: RealmImpl) : SubscriptionSet<Realm> {
    private fun list(): List<Subscription> = realm.store.subscriptions.toList()

    override val size: Int get() = list().size

    override fun findByName(name: String): Subscription? = list().find { it.name == name }

    override fun iterator(): Iterator<Subscription> = list().iterator()

    override suspend fun update(block: MutableSubscriptionSet.(realm: Realm) -> Unit): SubscriptionSet<Realm> {
        realm.checkOpen()
        MutableSubscriptionSetImpl(realm).apply { block(realm) }.commit()
        return this
    }

    /**
     * This returns true at once and ignores timeout. Realm waits up to timeout for the server and
     * returns false if it runs out.
     */
    override suspend fun waitForSynchronization(timeout: Duration): Boolean {
        realm.checkOpen()
        return true
    }
}

internal class MutableSubscriptionSetImpl(private val realm: RealmImpl) : MutableSubscriptionSet {
    private val pending = realm.store.subscriptions.toMutableList()

    override val size: Int get() = pending.size

    override fun findByName(name: String): Subscription? = pending.find { it.name == name }

    override fun iterator(): Iterator<Subscription> = pending.toList().iterator()

    override fun <T : RealmObject> add(query: RealmQuery<T>, name: String?, updateExisting: Boolean): Subscription {
        val q = query as QueryImpl<*>
        val description = q.description
        val type = q.cls.simpleName
        pending.find { it.name == null && name == null && it.objectType == type && it.queryDescription == description }?.let { return it }
        if (name != null) {
            val existing = findByName(name)
            if (existing != null) {
                if (existing.objectType == type && existing.queryDescription == description) return existing
                require(updateExisting) { "Subscription '$name' already exists with another query" }
                pending.remove(existing)
            }
        }
        return Subscription(name, type, description, RealmInstant.now()).also { pending.add(it) }
    }

    override fun remove(name: String): Boolean = pending.removeIf { it.name == name }

    override fun removeAll(): Boolean = pending.isNotEmpty().also { pending.clear() }

    /**
     * Subscriptions here never limit which rows queries see. A flexible-sync realm holds only
     * subscribed objects.
     */
    fun commit() {
        realm.store.subscriptions.apply { clear(); addAll(pending) }
    }
}
