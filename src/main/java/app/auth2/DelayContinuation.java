/*
 * Holds SubscriptionSet.delay state between suspensions: an owning SubscriptionSet, a Stream and
 * an untyped state object.
 */
package app.auth2;

import flows.Stream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public Object state;
    public final SubscriptionSet this$0;
    public SubscriptionSet owner;
    public Stream stream;

    public DelayContinuation(SubscriptionSet this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        // Re-enters delay with 0L and this continuation, returning whatever delay returns, which
        // may itself be a suspension marker.
        return this.this$0.delay(0L, this);
    }
}
