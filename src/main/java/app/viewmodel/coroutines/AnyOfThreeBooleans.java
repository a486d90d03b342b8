/*
 * Combines three Boolean inputs by logical OR, as a four-argument function whose last argument is
 * the continuation. invoke unboxes the inputs into a fresh instance and runs its body at once, and
 * since the body never suspends, the Boolean comes back directly.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ResultKt;

public final class AnyOfThreeBooleans extends SuspendLambda implements Function4<Boolean, Boolean, Boolean, Continuation<? super Boolean>, Object> {
    public boolean first;
    public boolean second;
    public boolean third;

    public AnyOfThreeBooleans(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Boolean bool, Boolean bool2, Boolean bool3, Continuation<? super Boolean> continuation2) {
        // Unboxing throws a NullPointerException if any input is null.
        boolean booleanValue = bool.booleanValue();
        boolean booleanValue2 = bool2.booleanValue();
        boolean booleanValue3 = bool3.booleanValue();
        // The arity of 4 counts the three Booleans plus the continuation.
        AnyOfThreeBooleans anyOfThreeBooleans = new AnyOfThreeBooleans(4, continuation2);
        anyOfThreeBooleans.first = booleanValue;
        anyOfThreeBooleans.second = booleanValue2;
        anyOfThreeBooleans.third = booleanValue3;
        return anyOfThreeBooleans.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean first = this.first;
        boolean second = this.second;
        // The OR short-circuits: true, false, false gives true without reading the rest, and
        // false, false, false gives false.
        return Boolean.valueOf(first || second || this.third);
    }
}
