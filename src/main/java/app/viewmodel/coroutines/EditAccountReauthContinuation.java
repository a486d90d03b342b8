/*
 * Keeps the resume state of the static EditAccountViewModel.saveAccountField: label records the
 * step reached and result the value delivered on resumption. invokeSuspend stores that value,
 * marks the label and calls the method with the stored view model, null and this continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel;

public final class EditAccountReauthContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EditAccountViewModel viewModel;

    public EditAccountReauthContinuation(EditAccountViewModel editAccountViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = editAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveAccountField(null, this);
    }
}
