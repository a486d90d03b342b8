/*
 * Passes its argument to d0_2.x and then always throws NullPointerException.
 */
package app.ui.callback

import androidx.fragment.app.d0_2
import kotlin.jvm.internal.Lambda

class FragmentResultCallback(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        d0_2.x(o)
        throw NullPointerException()
    }
}
