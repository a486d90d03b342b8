/*
 * Three-argument suspend block that logs one fixed error message chosen by kind and returns Unit.
 * The messages report failed purchase logins after email or Google sign-in in AuthViewModel, and
 * failed re-authentication in EditAccountViewModel and MoreViewModel. Nothing in it suspends, so
 * each call finishes at once.
 */
package app.viewmodel.coroutines;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AuthErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the message. 0 and 1 log the same email sign-in text, 2 logs Google sign-in, 3 logs
     * EditAccountViewModel re-authentication, 4 logs MoreViewModel re-authentication, and anything
     * else logs Google re-authentication in MoreViewModel.
     */
    public final int kind;

    /**
     * i is the arity handed to SuspendLambda; i2 becomes kind.
     */
    public AuthErrorHandler(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first two arguments are ignored; only the continuation is kept. Each call builds a
        // new handler of arity 3 and the same kind and runs it. The only exception is a kind above
        // 4, which becomes 5 and logs the same as the default.
        int i = this.kind;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                return new AuthErrorHandler(3, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new AuthErrorHandler(3, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new AuthErrorHandler(3, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new AuthErrorHandler(3, continuation, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new AuthErrorHandler(3, continuation, 4).invokeSuspend(Unit.INSTANCE);
            default:
                return new AuthErrorHandler(3, continuation, 5).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Every branch checks the resumed value first and then logs exactly once.
                ResultKt.throwOnFailure(obj);
                Log.e("AuthViewModel", "SignInWithEmail(): Purchase login failed");
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                Log.e("AuthViewModel", "SignInWithEmail(): Purchase login failed");
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                Log.e("AuthViewModel", "SignInWithGoogle(): Purchase login failed");
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                Log.e("EditAccountViewModel", "ReAuthentication failed");
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                Log.e("MoreViewModel", "ReAuthentication failed");
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                Log.e("MoreViewModel", "ReAuthentication with Google failed");
                return Unit.INSTANCE;
        }
    }
}
