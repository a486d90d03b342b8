/*
 * Stand-in for Realm Kotlin's RealmQuery, RealmResults and RealmSingleQuery: queries in Realm's
 * query language, evaluated over the in-memory store (internal/QueryParser.kt).
 */
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import kotlinx.coroutines.flow.Flow

interface RealmQuery<T> : Deleteable {
    fun query(filter: String, vararg arguments: Any?): RealmQuery<T>
    fun find(): RealmResults<T>
    fun first(): RealmSingleQuery<T>
    fun asFlow(): Flow<ResultsChange<T>>
}

interface RealmResults<T> : List<T>, Deleteable {
    fun asFlow(): Flow<ResultsChange<T>>
}

interface RealmSingleQuery<T> : Deleteable {
    fun find(): T?
    fun asFlow(): Flow<SingleQueryChange<T>>
}
