// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 2): androidx.navigation's back-stack entry factory.
package entries

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import navigation.BackStackEntry
import navigation.Destination

object BackStackEntryFactory {
    @JvmStatic
    fun create(context: Context, destination: Destination, args: Bundle?, hostState: Lifecycle.State, viewModel: Any?): BackStackEntry =
        throw UnsupportedOperationException("library internals are not part of this build")
}
