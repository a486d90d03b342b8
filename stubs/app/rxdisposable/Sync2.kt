// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: RxJava's disposable slot.
package app.rxdisposable

import app.rxhandle.Cancellable

class CancellableSlot {
    fun attach(handle: Cancellable?): Boolean = throw UnsupportedOperationException("stand-in")
}
