// Plain declarations of a library pool resetter (app/shared/RealmBootstrap implements it) and of the
// object pool interface util/pool/ObjectPool implements.
package pool

interface Resetter {
    fun reset(o: Any?)
}

interface Pool {
    fun <T : Any> acquire(): T?
    fun <T : Any> release(instance: T): Boolean
}
