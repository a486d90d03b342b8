package app.viewmodel.coroutines;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel;

import continuation.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import scope.CoroutineLauncher;
import scope.CoroutineScope;

/**
 * Coroutine body that starts CrystalDetailCollectContinuation in the scope it was created with,
 * then returns without waiting for it.
 */
public final class CrystalDetailQueryLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super Unit>, Object> {
    public Object scope;
    public final String query;
    public final CrystalDetailViewModel viewModel;

    public CrystalDetailQueryLauncher(CrystalDetailViewModel crystalDetailViewModel, String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = crystalDetailViewModel;
        this.query = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        CrystalDetailQueryLauncher crystalDetailQueryLauncher = new CrystalDetailQueryLauncher(this.viewModel, this.query, continuation2);
        // The scope is captured here, so invokeSuspend can launch the child in it. invokeSuspend
        // depends on create having been called first.
        crystalDetailQueryLauncher.scope = obj;
        return crystalDetailQueryLauncher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CrystalDetailQueryLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The child is launched and not awaited, so this body finishes at once. The child is
        // cancelled together with the scope.
        CoroutineLauncher.launch(coroutineScope, null, 0, new CrystalDetailCollectContinuation(this.viewModel, this.query, null), 3);
        return Unit.INSTANCE;
    }
}
