/*
 * Stand-in for Realm Kotlin's change notifications: what asFlow emits for results and single objects.
 */
package io.realm.kotlin.notifications

import io.realm.kotlin.query.RealmResults

sealed interface ResultsChange<T> {
    val list: RealmResults<T>
}

class InitialResults<T>(override val list: RealmResults<T>) : ResultsChange<T>

/**
 * Holds only the list, without Realm's deletion, insertion and change indices.
 */
class UpdatedResults<T>(override val list: RealmResults<T>) : ResultsChange<T>

sealed interface SingleQueryChange<T> {
    val obj: T?
}

class PendingObject<T> : SingleQueryChange<T> {
    override val obj: T? get() = null
}

class InitialObject<T>(override val obj: T) : SingleQueryChange<T>

class UpdatedObject<T>(override val obj: T) : SingleQueryChange<T>

class DeletedObject<T> : SingleQueryChange<T> {
    override val obj: T? get() = null
}
