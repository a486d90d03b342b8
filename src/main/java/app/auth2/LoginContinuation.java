/*
 * Keeps SyncConfigHolder.login suspended between steps: its fields hold the step, request, state,
 * Realm session and error flow across suspension points, and invokeSuspend passes this object back
 * into login.
 */
package app.auth2;

import flows.ErrorStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import requests.AuthRequest;
import requests.AuthStep;
import io.realm.kotlin.Realm;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final SyncConfigHolder this$0;
    public AuthStep step;
    public AuthRequest request;
    public Object state;
    public Realm session;
    public ErrorStateFlow credentials;

    public LoginContinuation(SyncConfigHolder this$0, Continuation get) {
        super(get);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit and leaves the lower bits of the stored label unchanged.
        this.resumeState = (this.resumeState | Integer.MIN_VALUE);
        return this.this$0.login(null, this);
    }
}
