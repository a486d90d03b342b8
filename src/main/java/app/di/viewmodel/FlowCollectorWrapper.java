/*
 * Wraps a Flow so that collecting it collects the delegate through a FlowStage placed around the
 * downstream collector, with kind passed to that FlowStage.
 */
package app.di.viewmodel;

import kotlin.Unit;

public final class FlowCollectorWrapper implements kotlinx.coroutines.flow.Flow<Object> {

    public final kotlinx.coroutines.flow.Flow<Object> delegate;
    public final int kind;

    public FlowCollectorWrapper(kotlinx.coroutines.flow.Flow<Object> delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector<? super Object> collector, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The branches differ only in the kind given to FlowStage; any kind other than 0 or 1 maps
        // to 2, so kind 5 builds FlowStage(collector, 2).
        switch (kind) {
            case 0:
                FlowStage wrapper0 = new FlowStage(collector, 0);
                Object result0 = delegate.collect(wrapper0, continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result
                // means collection finished, and Unit is returned.
                return result0 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result0;

            case 1:
                FlowStage wrapper1 = new FlowStage(collector, 1);
                Object result1 = delegate.collect(wrapper1, continuation);
                return result1 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result1;

            default:
                FlowStage wrapper2 = new FlowStage(collector, 2);
                Object result2 = delegate.collect(wrapper2, continuation);
                return result2 != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result2;
        }
    }
}
