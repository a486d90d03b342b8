package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for AddCrystalViewModel.saveChakras, keeping the resumed result and the label.
 */
public final class AddCrystalViewModelImageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddCrystalViewModel viewModel;

    public AddCrystalViewModelImageContinuation(AddCrystalViewModel addCrystalViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = addCrystalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel.saveChakras(null, this);
    }
}
