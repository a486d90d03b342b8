/*
 * Refreshes the live realm through a native call, then checks that the version read from the
 * database pointer equals the version the owner's live realm reports.
 */
package realm.transactions

import concurrency.WorkScope
import io.realm.kotlin.internal.interop.realmcJNI
import versions.VersionId

class RealmRefreshCoroutine(
    private val owner: ConfigHolder
) : suspend (WorkScope) -> Unit {
    override suspend fun invoke(scope: WorkScope) {
        val nativePointer = owner.liveRealm().realmReference().dbPointer
        // One-element array passed to the native refresh; it is not read afterwards.
        val didAdvance = BooleanArray(1)
        val realmPtr = io.realm.kotlin.internal.interop.g_2.a(nativePointer)
        // Reading this field makes sure the interop class is initialized before the native call
        io.realm.kotlin.internal.interop.B_2.a
        realmcJNI.realm_refresh(realmPtr, didAdvance)
        val liveVersion = VersionId(io.realm.kotlin.internal.interop.g_2.k(nativePointer))
        val frozenVersion = owner.liveRealm().version()
        // check throws IllegalStateException naming both versions when they differ.
        check(frozenVersion == liveVersion) {
            """
                        Live Realm and Snapshot version does not 
                        match: $liveVersion vs. $frozenVersion
                        """.trimIndent()
        }
    }
}
