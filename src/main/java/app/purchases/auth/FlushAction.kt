package app.purchases.auth

import realm.transactions.RealmWriteScope

/**
 * Stateless write block whose only step is flushing the scope.
 */
internal object FlushAction : (RealmWriteScope) -> Unit {
    override fun invoke(scope: RealmWriteScope): Unit = scope.flush()
}
