/*
 * Keeps the resume state of AuthViewModel.notificationsOnSignInWithVerifiedEmail. Besides label and result, it
 * has slots for a view model and an iterator; this class never writes them. On resumption it
 * records the value, marks the label and calls the method again with only this continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;

import java.util.Iterator;

public final class AuthIteratorContinuation extends ContinuationImpl {
    public AuthViewModel savedViewModel;
    public Iterator iterator;
    public int label;
    public Object result;
    public final AuthViewModel viewModel;

    public AuthIteratorContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.notificationsOnSignInWithVerifiedEmail(this);
    }
}
