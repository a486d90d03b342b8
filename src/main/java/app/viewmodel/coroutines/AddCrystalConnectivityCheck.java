/*
 * Checks for network access from a coroutine of AddCrystalViewModel by opening a TCP connection
 * with a 3000 ms timeout. It reports the outcome twice: it posts TRUE or FALSE to the view model's
 * navigation events and returns the same Boolean. invoke builds a fresh instance through create
 * and runs its body at once, and since the body never suspends, the caller gets the Boolean
 * straight back.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class AddCrystalConnectivityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int timeoutMillis;
    public final AddCrystalViewModel viewModel;

    public AddCrystalConnectivityCheck(AddCrystalViewModel addCrystalViewModel, Continuation continuation2) {
        super(2, continuation2);
        // The timeout is fixed here and not passed in, so every copy made by create also waits at
        // most 3000 ms.
        this.timeoutMillis = 3000;
        this.viewModel = addCrystalViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddCrystalConnectivityCheck(this.viewModel, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddCrystalConnectivityCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AddCrystalViewModel addCrystalViewModel = this.viewModel;
        // If the coroutine is resumed with a failure, this rethrows it before any connection is
        // tried.
        ResultKt.throwOnFailure(obj);
        // internet access is assumed when a public DNS server can be reached (the system property
        // norlanor.connectivity.host points runs and tests elsewhere); the result is also returned
        try {
            Socket socket = new Socket();
            // Port 53 is the DNS port, and only the TCP handshake is made, with no data sent. An
            // unresolvable host, a refused connection or a timeout raises an IOException and goes
            // to the catch.
            socket.connect(new InetSocketAddress(System.getProperty("norlanor.connectivity.host", "8.8.8.8"), 53), this.timeoutMillis);
            socket.close();
            addCrystalViewModel.getNavigationEvents().postValue(Boolean.TRUE);
            return Boolean.TRUE;
        } catch (IOException unused) {
            addCrystalViewModel.getNavigationEvents().postValue(Boolean.FALSE);
            return Boolean.FALSE;
        }
    }
}
