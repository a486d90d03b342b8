/*
 * Part of the in-memory Realm stand-in: the stored objects of one realm (one local configuration
 * name, or one synced user or partition, which plays the server's copy), its write lock, its change
 * listeners and, for synced realms, its subscriptions.
 */
package io.realm.kotlin.internal

import io.realm.kotlin.Configuration
import io.realm.kotlin.mongodb.sync.Subscription
import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.types.RealmObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

internal typealias Tables = MutableMap<Class<*>, MutableList<RealmObject>>

internal class RealmStore {
    val lock = ReentrantLock()

    @Volatile
    var data: Tables = LinkedHashMap()

    val listeners = CopyOnWriteArrayList<(Set<Class<*>>) -> Unit>()

    val subscriptions = CopyOnWriteArrayList<Subscription>()

    fun rows(cls: Class<*>): List<RealmObject> = data[cls] ?: emptyList()

    fun copyTables(): Tables =
        data.mapValuesTo(LinkedHashMap()) { (_, rows) -> rows.mapTo(ArrayList()) { Models.copy(it) } }
}

internal object RealmStores {
    private val stores = ConcurrentHashMap<String, RealmStore>()

    private fun key(configuration: Configuration): String = when (configuration) {
        is SyncConfiguration -> configuration.partitionValue?.let { "sync:${configuration.user.app.appId}:partition:$it" }
            ?: "sync:${configuration.user.app.appId}:user:${configuration.user.id}"
        else -> "local:${installation()}:${configuration.name}"
    }

    // Local files belong to the running application: a new one (each Robolectric test) has none.
    fun installation(): Int = try {
        System.identityHashCode(Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null))
    } catch (e: Exception) {
        0
    }

    fun get(configuration: Configuration): RealmStore = stores.getOrPut(key(configuration)) { RealmStore() }

    fun delete(configuration: Configuration) {
        stores.remove(key(configuration))
    }
}
