/*
 * Adapts a one-argument function to a LiveData Observer, forwarding each changed value to that
 * function.
 */
package app.presentation.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver : Observer<Any?>, FunctionAdapter {

    val function: Function1<Any?, Any?>
    val kind: Int

    constructor(
        kind: Int,
        function: Function1<Any?, Any?>
    ) {
        this.kind = kind
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    /**
     * Two such observers are equal when their delegates are equal, so wrapping the same function
     * twice gives equal observers. hashCode comes from the function, which keeps it consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            val delegate = other.getFunctionDelegate()
            return this.function == delegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
