/*
 * Holds resume state for MoreViewModel.deleteAccount. invokeSuspend records the resumed value,
 * sets the sign bit of label and calls deleteAccount again with this object.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoreViewModelSaveContinuation extends ContinuationImpl {
    /**
     * viewModel is not set here and starts as null; the re-entered call goes to viewModel2.
     */
    public MoreViewModel viewModel;
    public Object result;
    public int label;
    public final MoreViewModel viewModel2;

    public MoreViewModelSaveContinuation(MoreViewModel moreViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel2 = moreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.deleteAccount(this);
    }
}
