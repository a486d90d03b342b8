/*
 * Holds resume state for MoreViewModel.checkNotificationsEnabled. invokeSuspend records the
 * resumed value, sets the sign bit of label and calls checkNotificationsEnabled again with this
 * object.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoreViewModelContinuation extends ContinuationImpl {
    /**
     * result holds the value or failure that the coroutine was resumed with.
     */
    public Object result;
    public int label;
    public final MoreViewModel viewModel;

    public MoreViewModelContinuation(MoreViewModel moreViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = moreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel.checkNotificationsEnabled(this);
    }
}
