/*
 * Holds resume state for MoreViewModel.syncCalendarToken. invokeSuspend records the resumed value,
 * flags label and calls syncCalendarToken again with null as its first argument and this object as
 * the continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoreViewModelAccountContinuation extends ContinuationImpl {
    /**
     * text and viewModel are not set in this class and start as null. viewModel2 is the fixed
     * receiver.
     */
    public String text;
    public Object result;
    public int label;
    public MoreViewModel viewModel;
    public final MoreViewModel viewModel2;

    public MoreViewModelAccountContinuation(MoreViewModel moreViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel2 = moreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel2.syncCalendarToken(null, this);
    }
}
