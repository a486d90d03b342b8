/*
 * Resuming re-enters emit with a null value, so emit must restore its state from this object's
 * result and label rather than from its first argument.
 */
package app.di.viewmodel;

/**
 * Continuation for FlowStage.emit, resuming it after a suspension.
 */
public final class WrapperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final FlowStage delegateOwner;
    public Object result;
    public int label;


    public WrapperContinuation(FlowStage delegateOwner, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.delegateOwner = delegateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label and leaves the lower bits unchanged, so label 2 becomes 0x80000002.
        this.label |= 0x80000000;
        return delegateOwner.emit(null, this);
    }
}
