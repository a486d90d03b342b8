// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 1): androidx.navigation's start-destination lookup of a graph.
package graphs

import navigation.Destination
import navigation.DestinationGraph

object StartDestinations {
    @JvmStatic
    fun find(graph: DestinationGraph): Destination = throw UnsupportedOperationException("library internals are not part of this build")
}
