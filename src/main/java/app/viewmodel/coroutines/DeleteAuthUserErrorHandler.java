/*
 * Reacts to a failed account deletion by logging a fixed message under the MoreViewModel tag and
 * setting the view model's UI state flow to an ErrorState that carries a string resource. classId
 * is kept, but both values lead to the same steps: id 0 breaks out of the switch into the code
 * after it, and every other id runs an identical copy inside the default case. invoke ignores the
 * collector and the throwable, so the error itself is neither logged nor kept.
 */
package app.viewmodel.coroutines;

import android.util.Log;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import states.ErrorState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import app.common.StringResource;

public final class DeleteAuthUserErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super Boolean>, Throwable, Continuation<? super Unit>, Object> {
    public final int classId;
    public final MoreViewModel viewModel;

    public DeleteAuthUserErrorHandler(MoreViewModel viewModel, Continuation continuation2, int i) {
        super(3, continuation2);
        this.classId = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<? super Boolean> flowCollector, Throwable th, Continuation<? super Unit> continuation2) {
        switch (this.classId) {
            case 0:
                // Ids other than 0 become 1 in the new instance, which does not change the
                // outcome.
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
                // Leaving the switch here runs the shared steps below.
                break;
            default:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Log.e("MoreViewModel", "Delete auth user failed");
                MutableStateFlow uiState = moreViewModel.getUiStateFlow();
                // 2132017842 is the string resource of the error message
                ErrorState showErrorEvent = new ErrorState(new StringResource(2132017842));
                // getClass() throws a NullPointerException at once if the view model returned no
                // flow.
                uiState.getClass();
                // Pushes the error state into the view model's UI state.
                uiState.setValue(showErrorEvent);
                return Unit.INSTANCE;
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.e("MoreViewModel", "Delete auth user failed");
        MutableStateFlow uiState2 = moreViewModel.getUiStateFlow();
        ErrorState showErrorEvent2 = new ErrorState(new StringResource(2132017842));
        uiState2.getClass();
        // setValue replaces the flow's current value. Collectors of a MutableStateFlow see only
        // the newest state, and a value equal to the current one is not re-emitted.
        uiState2.setValue(showErrorEvent2);
        return Unit.INSTANCE;
    }
}
