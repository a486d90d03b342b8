/*
 * Holds resume state for AddCrystalViewModel.logPageShown. On resumption, invokeSuspend saves the
 * incoming value in result, sets the sign bit of label and calls logPageShown again with this
 * object.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddCrystalViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddCrystalViewModel viewModel;

    public AddCrystalViewModelContinuation(AddCrystalViewModel addCrystalViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = addCrystalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel.logPageShown(this);
    }
}
