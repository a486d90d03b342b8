/*
 * AndroidX Activity's private OnBackPressedDispatcher.updateEnabledCallbacks under the shrunk name
 * (f) that realm/transactions/BoundAction calls through its function reference; reached by reflection.
 */
package androidx.activity

fun OnBackPressedDispatcher.f() {
    OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks")
        .apply { isAccessible = true }.invoke(this)
}
