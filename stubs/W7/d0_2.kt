// Plain declaration of a Realm Kotlin internal (the realm object StateObserver mode 5 emits into; its state flow n). Nothing in the build creates one.
package W7

import kotlinx.coroutines.flow.MutableSharedFlow

open class d0_2 {
    @JvmField val n: MutableSharedFlow<Any?> = MutableSharedFlow()
}
