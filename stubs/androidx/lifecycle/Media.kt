// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Lifecycle.Event (q_2) and LifecycleRegistry (z) under shrunk names.
package androidx.lifecycle

typealias q_2 = Lifecycle.Event

class z(@JvmField val owner: x_2)
