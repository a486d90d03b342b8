/*
 * Starts a child coroutine, in the scope this body is invoked in, that runs
 * CrystalDetailCollectContinuationKt.CrystalDetailCollectContinuation for one view model and query
 * string. create keeps the scope, and invokeSuspend launches the child and returns Unit straight
 * away, so this body does not wait for the child to finish.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class CrystalDetailQueryLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * scope is set only by create, and invoke always goes through create before running the body.
     */
    public Object scope;
    public final String query;
    public final CrystalDetailViewModel viewModel;

    public CrystalDetailQueryLauncher(CrystalDetailViewModel crystalDetailViewModel, String str, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = crystalDetailViewModel;
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        CrystalDetailQueryLauncher crystalDetailQueryLauncher = new CrystalDetailQueryLauncher(this.viewModel, this.query, continuation2);
        crystalDetailQueryLauncher.scope = obj;
        return crystalDetailQueryLauncher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CrystalDetailQueryLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Copying the fields into locals lets the lambda capture these two values instead of the
        // whole launcher.
        CrystalDetailViewModel model = this.viewModel;
        String id = this.query;
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's context and job
        // and is cancelled with it. DEFAULT start schedules it at once.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (child, continuation) -> CrystalDetailCollectContinuationKt.CrystalDetailCollectContinuation((CoroutineScope) child, model, id, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
