/*
 * Stand-in for Realm Kotlin's Realm, TypedRealm and MutableRealm: an in-memory database per
 * configuration (see internal/RealmStore.kt). Writes run on a working copy that replaces the stored
 * data when the block returns; queries outside writes return frozen copies.
 */
package io.realm.kotlin

import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.RealmStores
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

interface TypedRealm {
    val configuration: Configuration
    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}

interface Realm : TypedRealm {
    suspend fun <R> write(block: MutableRealm.() -> R): R
    fun <R> writeBlocking(block: MutableRealm.() -> R): R
    fun isClosed(): Boolean
    fun close()

    companion object {
        const val DEFAULT_FILE_NAME = "default.realm"

        fun open(configuration: Configuration): Realm = RealmImpl(configuration)

        /** Deletes the data of a local configuration. */
        fun deleteRealm(configuration: Configuration) {
            RealmStores.delete(configuration)
        }
    }
}

interface MutableRealm : TypedRealm {
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    fun <T : RealmObject> findLatest(obj: T): T?
    fun delete(deleteable: Deleteable)
    fun <T : RealmObject> delete(schemaClass: KClass<T>)
    fun deleteAll()
    fun cancelWrite()
}
