/*
 * Keeps the resume state of AuthViewModel.checkNorlanorUser across suspensions. Besides label
 * and result, it has slots for a view model, a user and a flag; this class never writes them.
 * invokeSuspend stores the resumed value, marks the label and calls checkNorlanorUser again with
 * null, false and this continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser;
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;

public final class AuthStateContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public NorlanorUser user;
    public boolean flag;
    public int label;
    public Object result;
    public final AuthViewModel viewModel;

    public AuthStateContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkNorlanorUser(null, false, this);
    }
}
