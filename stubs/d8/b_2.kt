// Plain declarations of Realm Kotlin's single-thread dispatcher factory (a), used by realm/transactions/SwitchedFunction0.
package d8

import kotlinx.coroutines.CoroutineDispatcher

object b_2 {
    @JvmStatic fun a(name: String): CoroutineDispatcher = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Realm Kotlin internals are not part of this build")
