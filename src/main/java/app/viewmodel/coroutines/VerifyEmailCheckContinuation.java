/*
 * Keeps the resume state of VerifyEmailViewModel.reloadUser. Besides label and
 * result, it has a view model slot that this class never writes. On resumption it stores the
 * value, marks the label and calls the method with the stored view model and itself.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel;

public final class VerifyEmailCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public VerifyEmailViewModel savedViewModel;
    public final VerifyEmailViewModel viewModel;

    public VerifyEmailCheckContinuation(VerifyEmailViewModel verifyEmailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = verifyEmailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.reloadUser(this);
    }
}
