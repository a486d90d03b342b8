/*
 * Resumes the static RequestSpec.send for a given RequestSpec, keeping a cached spec and a
 * subscription across suspensions.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import subscriptions.Subscription;

public final class RefreshContinuation extends ContinuationImpl {
    public RequestSpec cache;
    public Object result;
    public int resumeState;
    public final RequestSpec this$0;
    public Subscription subscription;

    public RefreshContinuation(RequestSpec this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The compound OR sets the sign bit without touching the low bits of the stored label.
        this.resumeState |= Integer.MIN_VALUE;
        return RequestSpec.send(this.this$0, null, this);
    }
}
