/*
 * Holds resume state for AddCrystalViewModel.saveCrystal. invokeSuspend records the resumed value,
 * flags label and calls saveCrystal again with null for both leading arguments and this object as
 * the continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddCrystalViewModelUpdateContinuation extends ContinuationImpl {
    /**
     * data, firstValue, secondValue, text and viewModel are not set in this class and start as
     * null.
     */
    public Object data;
    public Serializable firstValue;
    public Serializable secondValue;
    public String text;
    public AddCrystalViewModel viewModel;
    public Object result;
    public int label;
    public final AddCrystalViewModel viewModel2;

    public AddCrystalViewModelUpdateContinuation(AddCrystalViewModel addCrystalViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel2 = addCrystalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.saveCrystal(null, null, this);
    }
}
