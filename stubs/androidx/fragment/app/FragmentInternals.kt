// Plain declarations of AndroidX Fragment internals under the shrunk names operation/AbstractHolder and
// app/notification/AnalyticsTracker use: the special-effects operation (c0_2: a = final state, c = fragment),
// its state-from-view helper (D_2.c), FragmentManager internals (J_2, P_2; P_2's menu dispatch for
// app/presentation/handlers/FragmentMenuProvider).
package androidx.fragment.app

class c0_2(@JvmField val c: Fragment) {
    @JvmField var a: Int = 0
}

object D_2 {
    @JvmStatic fun c(view: android.view.View): Int = throw UnsupportedOperationException("AndroidX Fragment internals are not part of this build")
}

// FragmentManager's launched-fragment info (a = who, b = request code), the manager's launched queue (F) and store (c).
class J_2(@JvmField val a: String, @JvmField val b: Int)

class P_2 {
    @JvmField val F = java.util.ArrayDeque<J_2>()
    @JvmField val c = FragmentStoreView()
    // The manager's own menu dispatch (create k, prepare q, closed t, item selected p), reached by FragmentMenuProvider's other kinds.
    fun k(): Unit = throw UnsupportedOperationException("AndroidX Fragment internals are not part of this build")
    fun q(): Unit = throw UnsupportedOperationException("AndroidX Fragment internals are not part of this build")
    fun t(): Unit = throw UnsupportedOperationException("AndroidX Fragment internals are not part of this build")
    fun p(): Boolean = throw UnsupportedOperationException("AndroidX Fragment internals are not part of this build")
}

class FragmentStoreView {
    fun findById(who: String): Fragment? = null
}

// Fragment under its shrunk name (y_2: G its tag, v() its view lifecycle owner) and that owner (c() initialize, e its
// registry), used by app/presentation/handlers/DispatchLambda kind 1.
abstract class y_2 {
    abstract val G: String?
    abstract fun v(): FragmentViewOwner
}

abstract class FragmentViewOwner {
    abstract val e: androidx.lifecycle.LifecycleRegistryView
    abstract fun c()
}

// FragmentActivity under its shrunk name (B_2), app/presentation/handlers/MultiTaskRunnable kind 9.
abstract class B_2 : activities.LifecycleActivity()
