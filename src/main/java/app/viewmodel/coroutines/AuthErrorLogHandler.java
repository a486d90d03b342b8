/*
 * Handles errors caught from flows, with one class covering several behaviours picked by classId.
 * Ids 0 to 2 log the error under the CrystalDetailViewModel tag with a fixed prefix and record it
 * in Firebase Crashlytics. Ids 3 and 4 pass a prefix, the error message and the
 * EditAccountViewModel tag to d0_2.t. Id 5 and every other id rethrow the error. invoke copies the
 * id into a new instance holding the throwable and runs it at once, and the logging branches
 * return Unit without suspending.
 */
package app.viewmodel.coroutines;

import android.util.Log;

import kotlin.coroutines.Continuation;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

public final class AuthErrorLogHandler extends SuspendLambda implements Function3<FlowCollector<?>, Throwable, Continuation<? super Unit>, Object> {
    /**
     * error is written only by invoke on the new instance, just before invokeSuspend reads it.
     */
    public Throwable error;
    /**
     * classId stays fixed for an instance and drives the switches in both invoke and
     * invokeSuspend. Values outside 0 to 5 share the rethrow branch.
     */
    public final int classId;

    public AuthErrorLogHandler(int i, Continuation continuation, int classId) {
        super(i, continuation);
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<?> flowCollector, Throwable th, Continuation<? super Unit> continuation) {
        switch (this.classId) {
            case 0:
                // No branch uses the FlowCollector argument; only the throwable and the
                // continuation are kept.
                AuthErrorLogHandler authErrorLogHandler = new AuthErrorLogHandler(3, continuation, 0);
                authErrorLogHandler.error = th;
                return authErrorLogHandler.invokeSuspend(Unit.INSTANCE);
            case 1:
                AuthErrorLogHandler authErrorLogHandler2 = new AuthErrorLogHandler(3, continuation, 1);
                authErrorLogHandler2.error = th;
                return authErrorLogHandler2.invokeSuspend(Unit.INSTANCE);
            case 2:
                AuthErrorLogHandler authErrorLogHandler3 = new AuthErrorLogHandler(3, continuation, 2);
                authErrorLogHandler3.error = th;
                return authErrorLogHandler3.invokeSuspend(Unit.INSTANCE);
            case 3:
                AuthErrorLogHandler authErrorLogHandler4 = new AuthErrorLogHandler(3, continuation, 3);
                authErrorLogHandler4.error = th;
                return authErrorLogHandler4.invokeSuspend(Unit.INSTANCE);
            case 4:
                AuthErrorLogHandler authErrorLogHandler5 = new AuthErrorLogHandler(3, continuation, 4);
                authErrorLogHandler5.error = th;
                return authErrorLogHandler5.invokeSuspend(Unit.INSTANCE);
            case 5:
                AuthErrorLogHandler authErrorLogHandler6 = new AuthErrorLogHandler(3, continuation, 5);
                authErrorLogHandler6.error = th;
                authErrorLogHandler6.invokeSuspend(Unit.INSTANCE);
                // invokeSuspend throws for id 5, so this line is never reached. It only lets the
                // case end without a return.
                throw null;
            default:
                // Any id of 6 or more, or below 0, is copied as 6, and invokeSuspend also sends
                // that id to its rethrow branch.
                AuthErrorLogHandler authErrorLogHandler7 = new AuthErrorLogHandler(3, continuation, 6);
                authErrorLogHandler7.error = th;
                authErrorLogHandler7.invokeSuspend(Unit.INSTANCE);
                throw null;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The body is entered with Unit, so this check passes unless the coroutine is
                // resumed with a failure.
                ResultKt.throwOnFailure(obj);
                Throwable th = this.error;
                // A throwable with no message logs the text null after the prefix, but the full
                // throwable still reaches Crashlytics.
                Log.e("CrystalDetailViewModel", "Error deleting custom image: " + th.getMessage());
                FirebaseCrashlytics.getInstance().recordException(th);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable th2 = this.error;
                Log.e("CrystalDetailViewModel", "Error deleting custom crystal: " + th2.getMessage());
                FirebaseCrashlytics.getInstance().recordException(th2);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable th3 = this.error;
                Log.e("CrystalDetailViewModel", "Error updating image refs: " + th3.getMessage());
                FirebaseCrashlytics.getInstance().recordException(th3);
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Unlike ids 0 to 2, nothing goes to Crashlytics here, and only the message string
                // is handed on, not the throwable.
                androidx.fragment.app.d0_2.t("UpdateAuthEmailUseCase exception: ", this.error.getMessage(),
                        "EditAccountViewModel");
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                androidx.fragment.app.d0_2.t("UpdateAuthPasswordUseCase exception: ", this.error.getMessage(),
                        "EditAccountViewModel");
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The original throwable escapes unchanged, with its type and stack trace. Writing
                // throw in front lets Java treat the case as ending.
                throw sneakyThrow(this.error);
            default:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                throw sneakyThrow(this.error);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked and a no-op at run time. T is inferred as an
        // unchecked type at the call, so checked throwables pass without a throws clause.
        throw (T) thrown;
    }
}
