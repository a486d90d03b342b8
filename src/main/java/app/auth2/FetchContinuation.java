/*
 * Carries AppUser.fetch across suspensions, keeping an error flow and an AppUser in fields;
 * invokeSuspend stores the resumed value in result and calls fetch again with this object.
 */
package app.auth2;

import flows.ErrorStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final AppUser this$0;
    public ErrorStateFlow session;
    public AppUser provider;

    public FetchContinuation(AppUser this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        return this.this$0.fetch(this);
    }
}
