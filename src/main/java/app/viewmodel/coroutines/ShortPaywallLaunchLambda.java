/*
 * Suspend block that, when run in a coroutine scope, starts three sibling coroutines for
 * ShortPaywallViewModel: one loads offerings, one collects paywall state and one collects
 * offerings. create makes a fresh copy for a new run and stores the receiving scope on it; invoke
 * builds that copy and runs it at once. The block returns Unit right after the launches and does
 * not wait for the children.
 */
package app.viewmodel.coroutines;

import continuations.SuspendLambda;
import coroutines.Continuation;
import results.ResultUtils;
import scopes.CoroutineLauncher;
import scopes.CoroutineScope;

import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortPaywallLaunchLambda extends SuspendLambda implements Function2 {
    /**
     * Set by create from the first invoke argument and read back as a CoroutineScope in
     * invokeSuspend; it stays null on an instance that create did not build.
     */
    public Object scope;
    public final ShortPaywallViewModel viewModel;

    public ShortPaywallLaunchLambda(ShortPaywallViewModel shortPaywallViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shortPaywallViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShortPaywallLaunchLambda shortPaywallLaunchLambda = new ShortPaywallLaunchLambda(this.viewModel, continuation);
        shortPaywallLaunchLambda.scope = obj;
        return shortPaywallLaunchLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShortPaywallLaunchLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is checked before any coroutine is launched.
        ResultUtils.checkFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ShortPaywallViewModel shortPaywallViewModel = this.viewModel;
        // All three are launched in the same scope with the same arguments, in this order; each
        // gets null as its own continuation.
        CoroutineLauncher.launch(coroutineScope, null, 0, new LoadPaywallOfferings(shortPaywallViewModel, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new CollectPaywallState(shortPaywallViewModel, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new CollectPaywallOfferings(shortPaywallViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
