/*
 * Part of the in-memory Realm stand-in: Realm and MutableRealm over a RealmStore.
 */
package io.realm.kotlin.internal

import io.realm.kotlin.Configuration
import io.realm.kotlin.Deleteable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.mongodb.UserImpl
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.concurrent.withLock
import kotlin.reflect.KClass

internal class RealmImpl(override val configuration: Configuration) : Realm {
    val store: RealmStore = RealmStores.get(configuration)

    @Volatile
    private var closed = false

    init {
        if (configuration is SyncConfiguration) {
            check(configuration.user.loggedIn) { "The user of this SyncConfiguration is logged out" }
            (configuration.user as? UserImpl)?.realms?.add(this)
            // Realm runs initialSubscriptions only the first time the file is opened, unless rerun
            // is set. Here they rerun whenever the stored subscription set is empty, even on a
            // later open.
            configuration.initialSubscriptions?.let { block ->
                if (store.subscriptions.isEmpty() || configuration.rerunInitialSubscriptions) {
                    MutableSubscriptionSetImpl(this).apply { block(this@RealmImpl) }.commit()
                }
            }
        }
    }

    fun checkOpen() = check(!closed) { "Realm has been closed and is no longer accessible: ${configuration.name}" }

    internal fun checkSchema(cls: Class<*>) =
        require(configuration.schema.any { it.java == cls }) { "Class '${cls.simpleName}' is not part of the schema for this realm" }

    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkOpen()
        checkSchema(clazz.java)
        return QueryImpl(clazz.java, Source.Frozen(this), listOf(QueryParser.parse(query) to args), describe(query, args))
    }

    /**
     * This suspends nothing and runs the block on the caller's thread, blocking on the store lock.
     * Realm moves writes to its own write dispatcher.
     */
    override suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    override fun <R> writeBlocking(block: MutableRealm.() -> R): R = store.lock.withLock {
        checkOpen()
        val working = store.copyTables()
        val mutable = MutableRealmImpl(this, working)
        val result = mutable.block()
        mutable.done = true
        if (mutable.cancelled) return@withLock result
        val changed = (store.data.keys + working.keys).filterTo(HashSet()) { cls ->
            store.rows(cls).map(Models::values) != (working[cls] ?: emptyList<RealmObject>()).map(Models::values)
        }
        store.data = working
        if (changed.isNotEmpty()) store.listeners.forEach { it(changed) }
        @Suppress("UNCHECKED_CAST")
        if (result is RealmObject) Models.copy(result) as R else result
    }

    override fun isClosed(): Boolean = closed

    override fun close() {
        closed = true
        ((configuration as? SyncConfiguration)?.user as? UserImpl)?.realms?.remove(this)
    }
}

internal class MutableRealmImpl(val realm: RealmImpl, val tables: Tables) : MutableRealm {
    override val configuration: Configuration get() = realm.configuration
    var done = false
    var cancelled = false

    private fun checkActive() = check(!done) { "Cannot modify managed objects outside of a write transaction." }

    private fun rows(cls: Class<*>): MutableList<RealmObject> = tables.getOrPut(cls) { ArrayList() }

    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkActive()
        realm.checkSchema(clazz.java)
        return QueryImpl(clazz.java, Source.Live(this), listOf(QueryParser.parse(query) to args), describe(query, args))
    }

    fun live(cls: Class<*>): List<RealmObject> = rows(cls)

    override fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T {
        checkActive()
        realm.checkSchema(instance.javaClass)
        val rows = rows(instance.javaClass)
        if (rows.any { it === instance }) return instance
        val key = Models.primaryKey(instance)
        @Suppress("UNCHECKED_CAST")
        val existing = rows.find { key != null && Models.primaryKey(it) == key } as T?
        if (existing != null) {
            require(updatePolicy == UpdatePolicy.ALL) {
                "Attempting to create an object of type '${instance.javaClass.simpleName}' with an existing primary key value '$key'."
            }
            Models.assign(existing, instance)
            return existing
        }
        return Models.copy(instance).also { rows.add(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : RealmObject> findLatest(obj: T): T? {
        checkActive()
        val rows = rows(obj.javaClass)
        rows.find { it === obj }?.let { return it as T }
        val key = Models.primaryKey(obj) ?: return null
        return rows.find { Models.primaryKey(it) == key } as T?
    }

    override fun delete(deleteable: Deleteable) {
        checkActive()
        when (deleteable) {
            is RealmObject -> {
                val rows = rows(deleteable.javaClass)
                require(rows.removeIf { it === deleteable }) { "Cannot delete unmanaged object" }
            }
            is QueryImpl<*> -> deleteAll(deleteable.find())
            is ResultsImpl<*> -> deleteAll(deleteable)
            is SingleQueryImpl<*> -> deleteable.find()?.let { delete(it as RealmObject) }
            else -> throw IllegalArgumentException("Cannot delete $deleteable")
        }
    }

    private fun deleteAll(items: List<*>) = items.forEach { delete(it as RealmObject) }

    override fun <T : RealmObject> delete(schemaClass: KClass<T>) {
        checkActive()
        realm.checkSchema(schemaClass.java)
        rows(schemaClass.java).clear()
    }

    override fun deleteAll() {
        checkActive()
        tables.values.forEach { it.clear() }
    }

    /**
     * This only sets a flag. The block keeps running and can still change the working tables,
     * which writeBlocking then drops. Realm rolls the transaction back when this is called.
     */
    override fun cancelWrite() {
        cancelled = true
    }
}
