// Plain declarations of RevenueCat's diagnostics tracker and entry, used by app/presentation/handlers/MultiTaskRunnable kind 12.
package com.revenuecat.purchases.common.diagnostics

abstract class DiagnosticsEntry

abstract class DiagnosticsTracker {
    companion object {
        @JvmStatic fun a(tracker: DiagnosticsTracker, entry: DiagnosticsEntry): Unit = throw UnsupportedOperationException("library internals are not part of this build")
    }
}
