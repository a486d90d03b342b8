// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's factory pools (factory, poolable, state verifier; the resetter is stubs/pool's).
package Y1

interface InstanceFactory {
    fun create(): Any
}

interface Poolable {
    fun getStateVerifier(): StateVerifier
}

class StateVerifier {
    @JvmField var released: Boolean = false
}

typealias Resetter = pool.Resetter
