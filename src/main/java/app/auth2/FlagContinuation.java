/*
 * Saves SyncConfigHolder.update state across suspensions, including a Realm session, an owner and
 * a boolean flag.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.realm.kotlin.Realm;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final SyncConfigHolder this$0;
    public Realm session;
    public SyncConfigHolder owner;
    public boolean flag;

    public FlagContinuation(SyncConfigHolder syncConfigHolder, Continuation get) {
        super(get);
        this.this$0 = syncConfigHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        // Re-enters update with null, false and this continuation; its result goes back unchanged
        // to the caller of invokeSuspend.
        return this.this$0.update(null, false, this);
    }
}
