// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 1, 2): androidx.navigation's destination, graph, controller, back-stack entry, navigator and options builder internals.
package navigation

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle

abstract class Destination {
    abstract val id: Int
    abstract val parent: DestinationGraph?
    abstract fun addDefaultArguments(args: Bundle?): Bundle?
}

abstract class DestinationGraph : Destination()

/**
 * Unlike androidx.navigation's NavController, a concrete class that owns and manages the back
 * stack, this stub is abstract and carries no behaviour.
 */
abstract class NavigationController {
    abstract val context: Context
    abstract val viewModel: Any?
    abstract fun graph(): DestinationGraph
    abstract fun currentDestination(): Destination?
    abstract fun hostLifecycleState(): Lifecycle.State
}

abstract class BackStackEntry {
    abstract val destination: Any?
    abstract fun arguments(): Bundle?
}

abstract class NavigationOptions

abstract class NavigationOptionsBuilder {
    abstract val anim: AnimationOptions
    abstract var popUpToId: Int
    abstract var inclusive: Boolean
}

abstract class AnimationOptions {
    abstract var enter: Int
    abstract var exit: Int
    abstract var popEnter: Int
    abstract var popExit: Int
}

abstract class DestinationNavigator {
    abstract fun navigate(destination: Destination, args: Bundle?, options: NavigationOptions): Destination?
    abstract fun state(): NavigatorState
}

abstract class NavigatorState {
    abstract val controller: NavigationController
}

// A destination's parent, the step of the ancestor walk.
class ParentFunction private constructor() : (Destination) -> Destination? {
    override fun invoke(destination: Destination): Destination? = destination.parent

    companion object {
        @JvmField val INSTANCE = ParentFunction()
    }
}
