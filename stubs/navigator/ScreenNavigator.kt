// Plain declaration of androidx navigation-fragment's FragmentNavigator (pending operations, view-observer factory), used by app/presentation/handlers/DispatchLambda kind 1.
package navigator

abstract class ScreenNavigator {
    abstract val pendingOps: List<Pair<String?, Boolean>>
    abstract val viewObserverFactory: (androidx.navigation.NavBackStackEntry) -> androidx.lifecycle.LifecycleObserver
}
