/*
 * Gives a Context property one DataStoreWrapper, built on first read and reused by later reads.
 * The build turns the application context into migrations, adds the corruption handler (or a no-op
 * one) and the scope, and wraps the resulting DataStoreImpl.
 */
package app.datastore

import android.content.Context
import app.datastore.core.CorruptionHandler
import app.datastore.core.DataStoreImpl
import app.datastore.core.MigrationsHolder
import app.datastore.handler.NoOpCorruptionHandler
import app.datastore.wrapper.DataStoreWrapper
import app.init.LazyInitializer
import app.migration.MigrationScopeFactory
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Delegate class to lazily load DataStore and create the DataStore instance.
 */
class DataStoreDelegate<T : Any>(
    val name: String,
    val corruptionHandler: CorruptionHandler<T>?,
    val produceMigrations: (Context) -> List<DataMigration<T>>,
    val scope: CoroutineScope
) {

    /**
     * Volatile so a thread that reads store without taking the lock still sees the wrapper that
     * was written under the lock.
     */
    @Volatile
    var store: DataStoreWrapper<T>? = null
    val lock = Any()

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStoreWrapper<T> {

        // Double-checked locking: the fast path returns a built store with no lock, and the null
        // check inside the lock stops two racing threads from each building a store.
        return store ?: synchronized(lock) {
            if (store == null) {
                // Uses the application context, so the Context that happens to hold the property
                // is not kept alive.
                val applicationContext = thisRef.applicationContext

                val migrations: List<DataMigration<T>> =
                    produceMigrations(applicationContext)
                val scopeFactory = MigrationScopeFactory<T>(applicationContext, this)

                val initializer = LazyInitializer(scopeFactory)

                // When no corruption handler is given, a NoOpCorruptionHandler is used.
                val rCor = corruptionHandler ?: NoOpCorruptionHandler<T>()
                val migHolder = MigrationsHolder<T>(migrations, null)

                val versProv = com.bumptech.glide.f_2.q(migHolder)
                val dataStoreImpl = DataStoreImpl(
                    initializer,
                    versProv,
                    rCor,
                    scope
                )
                store = DataStoreWrapper<T>(dataStoreImpl)
            }
            // store was set either in this block or by an earlier thread, so the non-null
            // assertion holds here.
            store!!
        }
    }
}
