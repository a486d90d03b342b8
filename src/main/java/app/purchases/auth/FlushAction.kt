package app.purchases.auth

import io.realm.kotlin.MutableRealm

/**
 * Stateless write block whose only step is deleting every object of the realm.
 */
internal object FlushAction : (MutableRealm) -> Unit {
    override fun invoke(scope: MutableRealm): Unit = scope.deleteAll()
}
