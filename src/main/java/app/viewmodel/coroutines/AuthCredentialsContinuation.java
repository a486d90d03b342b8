/*
 * Keeps the resume state of the static AuthViewModel.registerAndSignIn. Besides label and result,
 * it has slots for email, password, a view model and a saved value; this class never writes them.
 * On resumption it stores the value, marks the label and calls the method with the stored view
 * model, three nulls and itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;

public final class AuthCredentialsContinuation extends ContinuationImpl {
    public String email;
    public String password;

    public AuthViewModel authViewModel;
    public int label;
    public Object result;
    public Object savedValue;
    public final AuthViewModel viewModel;

    public AuthCredentialsContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.registerAndSignIn(null, null, null, this);
    }
}
