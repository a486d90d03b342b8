// Plain declarations of AndroidX Lifecycle under shrunk names: LifecycleOwner (x_2), Lifecycle.State (r_2) and
// LifecycleRegistry (LifecycleRegistryView: d its state, a addObserver), used by app/presentation/handlers/DispatchLambda kind 1.
package androidx.lifecycle

abstract class x_2

enum class r_2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

abstract class LifecycleRegistryView {
    abstract val d: r_2
    abstract fun a(observer: LifecycleObserver)
    // removeObserver, app/media/core/PreferencesProvider (MenuHostHelper).
    abstract fun f(observer: LifecycleObserver?)
}
