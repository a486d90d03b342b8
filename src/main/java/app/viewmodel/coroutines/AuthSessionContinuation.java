/*
 * Keeps the resume state of the static AuthViewModel.linkEmailToCurrentUser. Alongside label and
 * result, it has slots for a saved value, a view model and a user; this class never writes them.
 * On resumption it stores the value, marks the label and calls the method with the stored view
 * model, three nulls and itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser;
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;

public final class AuthSessionContinuation extends ContinuationImpl {
    public Object result;
    public Object savedValue;

    public AuthViewModel authViewModel;

    public NorlanorUser user;
    public int label;
    public final AuthViewModel viewModel;

    public AuthSessionContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.linkEmailToCurrentUser(null, null, null, this);
    }
}
