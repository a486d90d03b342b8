package app.dispatch2

import V9.C_2
import V9.c0_2

internal data class ManagedDispatcherHolder(val dispatcher: c0_2) {

    fun close() {
        dispatcher.close()
    }

    fun coroutineDispatcher(): C_2 = dispatcher
}
