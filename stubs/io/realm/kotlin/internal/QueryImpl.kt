/*
 * Part of the in-memory Realm stand-in: queries, results and single-object queries. Inside a write
 * they give the live (working) objects; outside a write, frozen copies of the stored ones. asFlow
 * emits the current result, then again after each committed write that changes the class.
 */
package io.realm.kotlin.internal

import io.realm.kotlin.notifications.DeletedObject
import io.realm.kotlin.notifications.InitialObject
import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.PendingObject
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.notifications.UpdatedObject
import io.realm.kotlin.notifications.UpdatedResults
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlin.concurrent.withLock

internal sealed interface Source {
    fun rows(cls: Class<*>): List<RealmObject>

    class Frozen(val realm: RealmImpl) : Source {
        override fun rows(cls: Class<*>): List<RealmObject> {
            realm.checkOpen()
            return realm.store.rows(cls).map { Models.copy(it) }
        }
    }

    class Live(val realm: MutableRealmImpl) : Source {
        override fun rows(cls: Class<*>): List<RealmObject> = realm.live(cls).toList()
    }
}

internal class QueryImpl<T>(
    val cls: Class<*>,
    val source: Source,
    val filters: List<Pair<Predicate, Array<out Any?>>>,
    val description: String,
) : RealmQuery<T> {
    override fun query(filter: String, vararg arguments: Any?): RealmQuery<T> =
        QueryImpl(cls, source, filters + (QueryParser.parse(filter) to arguments), "$description AND ${describe(filter, arguments)}")

    @Suppress("UNCHECKED_CAST")
    override fun find(): RealmResults<T> =
        ResultsImpl(source.rows(cls).filter { row -> filters.all { (p, args) -> p.test(row, args) } } as List<T>, this)

    override fun first(): RealmSingleQuery<T> = SingleQueryImpl(this)

    override fun asFlow(): Flow<ResultsChange<T>> = observe { initial -> if (initial) InitialResults(find()) else UpdatedResults(find()) }

    /** Emits [change] now and after each committed write that changes this class. */
    fun <C> observe(change: (Boolean) -> C): Flow<C> {
        val frozen = source as? Source.Frozen ?: throw IllegalStateException("Changes cannot be observed during a write.")
        val store = frozen.realm.store
        // Each later value is computed by the listener on the thread that commits the write, while
        // that write still holds the store lock. Realm instead delivers changes from its own
        // notifier thread.
        return callbackFlow {
            val listener: (Set<Class<*>>) -> Unit = { changed ->
                if (cls in changed) { if (frozen.realm.isClosed()) close() else trySend(change(false)) }
            }
            store.lock.withLock {
                trySend(change(true))
                store.listeners.add(listener)
            }
            awaitClose { store.listeners.remove(listener) }
        }.buffer(Channel.UNLIMITED)
    }
}

internal class ResultsImpl<T>(items: List<T>, private val query: QueryImpl<T>) : RealmResults<T>, List<T> by items {
    override fun asFlow(): Flow<ResultsChange<T>> = query.asFlow()
}

internal class SingleQueryImpl<T>(private val query: QueryImpl<T>) : RealmSingleQuery<T> {
    override fun find(): T? = query.find().firstOrNull()

    override fun asFlow(): Flow<SingleQueryChange<T>> {
        var seen = false
        return query.observe { initial ->
            val obj = find()
            val change: SingleQueryChange<T> = when {
                obj == null && seen -> DeletedObject()
                obj == null -> PendingObject()
                initial || !seen -> InitialObject(obj)
                else -> UpdatedObject(obj)
            }
            seen = obj != null
            change
        }
    }
}

internal fun describe(query: String, args: Array<out Any?>): String =
    args.withIndex().fold(query) { text, (i, v) -> text.replace("\$$i", if (v is String) "\"$v\"" else v.toString()) }
