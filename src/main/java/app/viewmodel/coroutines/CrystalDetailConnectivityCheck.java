/*
 * Checks for network access for CrystalDetailViewModel by opening a TCP connection with a 2000 ms
 * timeout, then posts TRUE or FALSE to the view model's connectivity state. Unlike the add-crystal
 * check, the outcome is not returned; the body returns Unit in both cases. invoke builds a fresh
 * instance through create and runs the body at once.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class CrystalDetailConnectivityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int timeoutMillis;
    public final CrystalDetailViewModel viewModel;

    public CrystalDetailConnectivityCheck(CrystalDetailViewModel crystalDetailViewModel, Continuation continuation2) {
        super(2, continuation2);
        // The fixed 2000 ms limit also applies to every copy made by create, since create passes
        // only the view model.
        this.timeoutMillis = 2000;
        this.viewModel = crystalDetailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CrystalDetailConnectivityCheck(this.viewModel, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CrystalDetailConnectivityCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CrystalDetailViewModel crystalDetailViewModel = this.viewModel;
        // If the coroutine is resumed with a failure, this rethrows it before any socket is
        // opened.
        ResultKt.throwOnFailure(obj);
        // internet access is assumed when a public DNS server can be reached (the system property
        // norlanor.connectivity.host points runs and tests elsewhere)
        try {
            Socket socket = new Socket();
            // Port 53 is the DNS port, and only the TCP handshake is made. An unresolvable host, a
            // refusal or a timeout raises an IOException, which posts FALSE below.
            socket.connect(new InetSocketAddress(System.getProperty("norlanor.connectivity.host", "8.8.8.8"), 53), this.timeoutMillis);
            socket.close();
            crystalDetailViewModel.getConnectivityState().postValue(Boolean.TRUE);
        } catch (IOException unused) {
            crystalDetailViewModel.getConnectivityState().postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
