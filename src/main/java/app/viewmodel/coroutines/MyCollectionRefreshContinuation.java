/*
 * Holds resume state for MyCollectionViewModel.refreshCollection. invokeSuspend records the
 * resumed value, sets the sign bit of label and calls refreshCollection again with this object.
 */
package app.viewmodel.coroutines;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel;

import continuation.ContinuationImpl;

public final class MyCollectionRefreshContinuation extends ContinuationImpl {
    public Object result;
    /**
     * For example, a label of 2 becomes 0x80000002 after the flag is set, which is a negative int.
     */
    public int label;
    public final MyCollectionViewModel viewModel;

    public MyCollectionRefreshContinuation(MyCollectionViewModel myCollectionViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel = myCollectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.viewModel.refreshCollection(this);
    }
}
