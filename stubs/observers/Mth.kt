// Plain declaration of RxJava's observer wrapper (its disposable and downstream), used by app/util/MultiTypeHolder.
package observers

import disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

abstract class ObserverWrapper : AtomicReference<Disposable>() {
    abstract val downstream: Any?
}
