/*
 * Plain declaration of the Kotlin runtime's suspend lambda base under the name the shrunk code uses
 * (w8.i_2), used by app/presentation/handlers/CalendarViewModelFlowArgs: it is the stdlib's SuspendLambda.
 */
package w8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda {
    protected i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
