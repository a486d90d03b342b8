package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for CollectionCollector.fetchAndApply. The viewModel field is a slot the callee
 * keeps across suspensions.
 */
public final class MyCollectionContinuation extends ContinuationImpl {
    public MyCollectionViewModel viewModel;
    public Object result;
    public int label;
    public final CollectionCollector owner;

    public MyCollectionContinuation(CollectionCollector collectionFlow, Continuation continuation2) {
        super(continuation2);
        this.owner = collectionFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed from this continuation
        this.label |= 0x80000000;
        return this.owner.fetchAndApply(this);
    }
}
