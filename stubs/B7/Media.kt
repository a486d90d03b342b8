// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's sequential disposable.
package B7

import y7.Cancellable

class SequentialSlot {
    fun replace(next: Cancellable?): Boolean = throw UnsupportedOperationException("stand-in")
}
