/*
 * Carries the resume state of AddCrystalViewModel.saveCrystalCategories between suspensions: label
 * holds the step reached and result holds the value delivered on resumption. When resumed,
 * invokeSuspend records that value, marks the label and calls the method again with this object as
 * its continuation.
 */
package app.viewmodel.coroutines;

import continuations.ContinuationImpl;
import coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

public final class AddCrystalContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AddCrystalViewModel viewModel;

    public AddCrystalContinuation(AddCrystalViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveCrystalCategories(null, this);
    }
}
