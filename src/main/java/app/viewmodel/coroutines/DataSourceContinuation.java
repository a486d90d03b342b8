/*
 * Keeps the resume state of FlowStage.emit: label records the step and result the value passed
 * on resumption. invokeSuspend stores that value, marks the label and calls emit on the stored
 * stage, passing this continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.di.viewmodel.FlowStage;

public final class DataSourceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowStage repository;

    public DataSourceContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.repository = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
