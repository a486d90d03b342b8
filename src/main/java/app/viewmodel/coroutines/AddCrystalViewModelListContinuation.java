/*
 * Holds resume state for AddCrystalViewModel.loadTags. invokeSuspend stores the value it was
 * resumed with, flags label and re-enters loadTags with this object.
 */
package app.viewmodel.coroutines;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import java.util.List;

import continuation.ContinuationImpl;

public final class AddCrystalViewModelListContinuation extends ContinuationImpl {
    /**
     * data, items and viewModel are not set in this class and start as null.
     */
    public Object data;
    public List items;
    public Object result;
    public int label;
    public AddCrystalViewModel viewModel;
    /**
     * viewModel2 is fixed at construction and is the receiver of the re-entered call.
     */
    public final AddCrystalViewModel viewModel2;

    public AddCrystalViewModelListContinuation(AddCrystalViewModel addCrystalViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel2 = addCrystalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.loadTags(this);
    }
}
