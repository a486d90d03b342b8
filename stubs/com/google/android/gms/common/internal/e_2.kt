// Plain declaration of a shrunk play-services internal interface that app/notification/AnalyticsTracker implements.
package com.google.android.gms.common.internal

interface e_2

// Preconditions under its shrunk name (I_2.i checkNotNull), app/presentation/handlers/MultiTaskRunnable kind 10.
object I_2 {
    @JvmStatic fun <T> i(value: T?): T = requireNotNull(value)
}
