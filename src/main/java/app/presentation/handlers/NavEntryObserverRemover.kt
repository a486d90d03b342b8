/*
 * Detaches a given observer from a back stack entry's lifecycle once the lifecycle this object
 * watches reaches ON_DESTROY; every other event is ignored.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class NavEntryObserverRemover : LifecycleEventObserver {

    val navEntry: NavBackStackEntry
    val observer: LifecycleEventObserver
    val kind: Int

    constructor(
        navEntry: NavBackStackEntry,
        observer: LifecycleEventObserver,
        kind: Int
    ) {
        this.navEntry = navEntry
        this.observer = observer
        this.kind = kind
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The lifecycle that triggers removal is the source, which need not be navEntry's own, so
        // the removal follows that other owner's destruction.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.navEntry.lifecycle.removeObserver(this.observer)
        }
    }
}
