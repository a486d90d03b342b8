/*
 * Keeps the resume state of the static AuthViewModel.linkToGoogleCurrentUser. Besides label and
 * result, it has slots for a view model, a user and two saved arguments; this class never writes
 * them. On resumption it records the value, marks the label and calls the method with the stored
 * view model, two nulls and itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser;
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;

public final class AuthLoginContinuation extends ContinuationImpl {
    public Object result;

    public AuthViewModel authViewModel;
    public Object savedArgument;

    public NorlanorUser user;
    public int label;
    public final AuthViewModel viewModel;
    public Object savedSecondArgument;

    public AuthLoginContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.linkToGoogleCurrentUser(null, null, this);
    }
}
