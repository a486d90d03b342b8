// Plain declarations of Firebase Sessions internals: the holder StateObserver's last mode stores the collected value in (c), and that value's type.
package i6

import java.util.concurrent.atomic.AtomicReference

open class n_2

open class C_2 {
    @JvmField val c: AtomicReference<n_2?> = AtomicReference()
}
