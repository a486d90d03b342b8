// Plain declaration of RxJava's DisposableHelper (setOnce), used by app/util/MultiTypeHolder.
package disposal

import disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

object DisposableHelper {
    @JvmStatic
    fun setOnce(field: AtomicReference<Disposable>, d: Disposable): Boolean = field.compareAndSet(null, d)
}
