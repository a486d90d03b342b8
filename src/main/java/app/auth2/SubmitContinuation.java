/*
 * Same shape as the fetch continuation but re-enters AppUser.submit: result takes the value handed
 * back on resume, and resumeState, with its sign bit set, goes back in through this object.
 */
package app.auth2;

import flows.ErrorStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final AppUser this$0;
    public ErrorStateFlow session;
    public AppUser provider;

    public SubmitContinuation(AppUser this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        return this.this$0.submit(this);
    }
}
