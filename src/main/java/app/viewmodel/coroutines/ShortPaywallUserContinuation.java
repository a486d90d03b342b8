/*
 * Keeps the resume state of ShortPaywallViewModel.syncUser. Besides label and result, it has slots
 * for a view model and a user; this class never writes them. On resumption it records the value,
 * sets the label's resume flag and calls syncUser again on the stored view model with this
 * continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser;
import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel;

public final class ShortPaywallUserContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public ShortPaywallViewModel savedViewModel;
    public NorlanorUser user;
    public final ShortPaywallViewModel viewModel;

    public ShortPaywallUserContinuation(ShortPaywallViewModel shortPaywallViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = shortPaywallViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.syncUser(this);
    }
}
