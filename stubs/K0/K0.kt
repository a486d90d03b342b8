// Plain declarations of androidx navigation-fragment's FragmentNavigator (j_2; b() its protected NavigatorState), used by app/calendar/DispatchingLambda kind 16 and app/presentation/handlers/FragmentLifecycleObserver kind 2 (the view lifecycle observer it makes per back-stack entry).
package K0

import androidx.navigation.NavBackStackEntry

abstract class j_2 {
    abstract fun b(): NavigatorStateHolder
}

// The navigator's NavigatorState: e the transitions in progress (a its backing flow), b(entry) markTransitionComplete.
abstract class NavigatorStateHolder {
    abstract val e: TransitionsFlow
    abstract fun b(entry: NavBackStackEntry)
}

abstract class TransitionsFlow {
    abstract val a: kotlinx.coroutines.flow.StateFlow<Set<NavBackStackEntry>>
}
