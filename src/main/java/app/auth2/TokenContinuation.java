/*
 * Keeps ErrorChannelHolder.load suspended between steps, holding a token holder and an error flow
 * in fields.
 */
package app.auth2;

import channels.ErrorChannelHolder;
import flows.ErrorStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public ErrorChannelHolder token;
    public final ErrorChannelHolder this$0;
    public ErrorStateFlow session;

    public TokenContinuation(ErrorChannelHolder this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        // Every resume passes null as the first argument, and load gets this continuation with
        // result and resumeState already updated.
        return this.this$0.load(null, this);
    }
}
