package app.viewmodel.coroutines;

import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import continuation.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import scope.CoroutineScope;

/**
 * Coroutine body that checks reachability for the add-crystal screen and reports true or false
 * through navigationEvents.
 */
public final class AddCrystalConnectivityCheck extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super Unit>, Object> {
    public final int timeoutMillis;
    public final AddCrystalViewModel viewModel;

    public AddCrystalConnectivityCheck(AddCrystalViewModel addCrystalViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        // A 3000 ms connect timeout bounds how long the check can block when the network is down.
        this.timeoutMillis = 3000;
        this.viewModel = addCrystalViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new AddCrystalConnectivityCheck(this.viewModel, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddCrystalConnectivityCheck) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AddCrystalViewModel addCrystalViewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any network work starts.
        ResultUtils.throwOnFailure(obj);
        // internet access is assumed when a public DNS server can be reached
        try {
            Socket socket = new Socket();
            // This is a blocking TCP connect, so it must run on a dispatcher that allows blocking
            // I/O, not the main thread.
            socket.connect(new InetSocketAddress("8.8.8.8", 53), this.timeoutMillis);
            socket.close();
            addCrystalViewModel.navigationEvents.i(Boolean.TRUE);
        } catch (IOException unused) {
            // Any I/O failure, including the timeout, is reported as false instead of propagating.
            addCrystalViewModel.navigationEvents.i(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
