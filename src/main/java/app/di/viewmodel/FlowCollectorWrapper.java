package app.di.viewmodel;

import kotlin.Unit;

/**
 * Adapts a flow by routing every collector through a FlowStage tagged with this wrapper's kind;
 * kind values other than 0 and 1 all behave as kind 2.
 */
public final class FlowCollectorWrapper implements Y9.f_2 {

    public final Y9.f_2 delegate;
    public final int kind;

    public FlowCollectorWrapper(Y9.f_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object b(Y9.g_2 collector, u8.d_2 continuation) {
        switch (kind) {
            case 0:
                FlowStage wrapper0 = new FlowStage(collector, 0);
                Object result0 = delegate.b(wrapper0, continuation);
                // A suspended delegate call must pass COROUTINE_SUSPENDED up unchanged; any
                // completed result is reported as Unit.
                return result0 != v8.a.COROUTINE_SUSPENDED ? Unit.INSTANCE : result0;

            case 1:
                FlowStage wrapper1 = new FlowStage(collector, 1);
                Object result1 = delegate.b(wrapper1, continuation);
                return result1 != v8.a.COROUTINE_SUSPENDED ? Unit.INSTANCE : result1;

            default:
                FlowStage wrapper2 = new FlowStage(collector, 2);
                Object result2 = delegate.b(wrapper2, continuation);
                return result2 != v8.a.COROUTINE_SUSPENDED ? Unit.INSTANCE : result2;
        }
    }
}
