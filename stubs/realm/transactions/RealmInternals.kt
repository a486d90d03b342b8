/*
 * Plain declarations of Realm Kotlin SDK internals (realm instance and configuration, live, frozen
 * and writer realms, object references) under the names src/main/java/realm/transactions uses;
 * only the members that code calls or overrides.
 */
package realm.transactions

import io.realm.kotlin.internal.interop.NativePointer
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import versions.VersionId

class RealmSettings(
    val path: String,
    val name: String,
    val schema: Set<KClass<*>>,
    val mediator: Any?,
    val maxNumberOfActiveVersions: Long,
    val notificationDispatcher: CoroutineDispatcher?,
    val writeDispatcher: CoroutineDispatcher?,
    val schemaVersion: Long,
    val logLevel: Int,
    val migration: Any?,
    val initialDataCallback: Any?
) {
    fun schemaClasses(): Map<String, KClass<*>> = schema.associateBy { it.qualifiedName ?: it.java.name }
}

class RealmInstance(val configuration: RealmSettings) {
    lateinit var dispatcher: CoroutineDispatcher
}

abstract class RealmReference {
    abstract val owner: RealmInstance
    abstract val dbPointer: NativePointer<*>
    abstract val schemaMetadata: AtomicReference<Any?>
}

abstract class FrozenReference {
    abstract val dbPointer: NativePointer<*>
    abstract fun schemaMetadata(): Any?
}

abstract class LiveRealm {
    abstract fun realmReference(): RealmReference
    abstract fun version(): VersionId
}

class WeakRealmCallback(val realm: WeakReference<LiveRealm>)

class WeakRefHolder(val reference: WeakReference<*>)

abstract class VersionTracker {
    abstract fun emit(version: VersionId): Boolean
}

abstract class ConfigHolder {
    abstract val owner: RealmInstance
    abstract val scheduler: Any?
    abstract val versionTracker: VersionTracker
    abstract fun liveRealm(): LiveRealm
}

abstract class ReferenceBase(val owner: RealmInstance, val dispatcher: CoroutineDispatcher, val scheduler: Any?) {
    abstract fun createNativeHandle(): c8.f_2
    abstract fun emitSnapshotVersion()
    open fun snapshot(): FrozenReference = absent()
    open fun checkClosed(): Unit = absent()
    open fun currentVersion(): VersionId = absent()
}

class AtomicFlag(@JvmField var a: Any?)

abstract class RealmWriter {
    abstract val owner: RealmInstance
    abstract val dispatcher: CoroutineDispatcher
    abstract val transactionMutex: Mutex
    abstract val closedFlag: AtomicFlag
    abstract fun writableRealm(): WritableRealm
}

open class WritableRealm(val realm: RealmInstance, val configuration: RealmSettings, val dispatcher: CoroutineDispatcher) {
    open fun beginTransaction(): Unit = absent()
    /**
     * Always false in this stub, whereas the Realm SDK reports whether a write transaction is open
     * on the native realm.
     */
    open fun isInTransaction(): Boolean = false
    open fun commitTransaction(): Unit = absent()
    open fun realmReference(): RealmReference = absent()
    open fun afterWrite() {}
    open fun freeze(): FrozenReference = absent()
}

class ObjectReference(
    val className: String,
    val type: KClass<*>,
    val owner: FrozenReference,
    val mediator: Any?,
    val objectPointer: NativePointer<*>
)

/**
 * Each member that calls this throws here, whereas the Realm SDK carries out the operation on its
 * native layer.
 */
private fun absent(): Nothing = throw UnsupportedOperationException("Realm's native layer is not part of this build")
