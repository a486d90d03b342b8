package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for CrystalCollectionViewModel.loadCrystals. The result and label fields
 * carry progress between suspensions.
 */
public final class CrystalCollectionContinuation extends ContinuationImpl {
    public CrystalCollectionViewModel viewModel;
    public Object result;
    public int label;
    public final CrystalCollectionViewModel viewModel2;

    public CrystalCollectionContinuation(CrystalCollectionViewModel crystalCollectionViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel2 = crystalCollectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.loadCrystals(this);
    }
}
