/*
 * Reference that builds its native handle from the current snapshot and reports the current
 * version to the config holder's tracker.
 */
package realm.transactions

import Z1.t
import c8.f_2

class SnapshotRealmReference(val configHolder: ConfigHolder) :
    ReferenceBase(
        configHolder.owner,
        configHolder.owner.dispatcher,
        configHolder.scheduler
    ) {
    override fun createNativeHandle(): f_2 {
        return t.l(
            snapshot().dbPointer,
            snapshot().schemaMetadata()
        )
    }

    override fun emitSnapshotVersion() {
        checkClosed()
        // A false result from emit is turned into an exception rather than ignored.
        if (!configHolder.versionTracker.emit(currentVersion())) {
            throw RuntimeException("Failed to emit snapshot version")
        }
    }
}
