package app.viewmodel.coroutines;

import android.util.Log;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;

import continuation.SuspendLambda;
import events.ShowErrorEvent;
import flow.FlowCollector;
import flow.MutableState;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import results.ResultUtils;
import app.common.StringResource;

/**
 * Flow error handler for a failed auth-user deletion. classId picks between two branches, and both
 * branches currently log and emit the same error event.
 */
public final class DeleteAuthUserErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super Boolean>, Throwable, Continuation2<? super Unit>, Object> {
    public final int classId;
    public final MoreViewModel viewModel;

    public DeleteAuthUserErrorHandler(MoreViewModel viewModel, Continuation2 continuation2, int i) {
        super(3, continuation2);
        this.classId = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<? super Boolean> flowCollector, Throwable th, Continuation2<? super Unit> continuation2) {
        // Each call builds a fresh instance with the same classId, so one handler object can be
        // reused across collections without sharing state.
        switch (this.classId) {
            case 0:
                return new DeleteAuthUserErrorHandler(this.viewModel, continuation2, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new DeleteAuthUserErrorHandler(this.viewModel, continuation2, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MoreViewModel moreViewModel = this.viewModel;
        switch (this.classId) {
            case 0:
                break;
            default:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result is a failure, so a failure never reaches the
                // state update below.
                ResultUtils.throwOnFailure(obj);
                Log.e("MoreViewModel", "Delete auth user failed");
                MutableState uiState = moreViewModel._uiState;
                // 2132017842 is the string resource of the error message
                ShowErrorEvent showErrorEvent = new ShowErrorEvent(new StringResource(2132017842));
                uiState.getClass();
                // Pushes a ShowErrorEvent into the view model's UI state. The null first argument
                // is passed as-is to updateState.
                uiState.updateState(null, showErrorEvent);
                return Unit.INSTANCE;
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Log.e("MoreViewModel", "Delete auth user failed");
        MutableState uiState2 = moreViewModel._uiState;
        ShowErrorEvent showErrorEvent2 = new ShowErrorEvent(new StringResource(2132017842));
        uiState2.getClass();
        uiState2.updateState(null, showErrorEvent2);
        return Unit.INSTANCE;
    }
}
