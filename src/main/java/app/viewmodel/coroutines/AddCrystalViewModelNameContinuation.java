/*
 * Holds resume state for AddCrystalViewModel.saveCrystalName. invokeSuspend records the resumed
 * value, flags label and calls saveCrystalName again with null as its first argument and this
 * object as the continuation.
 */
package app.viewmodel.coroutines;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import continuation.ContinuationImpl;

public final class AddCrystalViewModelNameContinuation extends ContinuationImpl {
    /**
     * text and viewModel are not set in this class and start as null.
     */
    public String text;
    public AddCrystalViewModel viewModel;
    public Object result;
    public int label;
    public final AddCrystalViewModel viewModel2;

    public AddCrystalViewModelNameContinuation(AddCrystalViewModel addCrystalViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel2 = addCrystalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.saveCrystalName(null, this);
    }
}
