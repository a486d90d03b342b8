package app.di.viewmodel;

import I8.J_2;

import V9.G;
import V9.H_2;
import V9.P_2;

import android.content.Context;

import app.auth.AuthRepository;
import app.device.DeviceProvider;
import app.purchases.auth.RemoteConfigProvider;
import app.realm.DatabaseHolder;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import app.session.SyncClient;
import app.shared.RealmBootstrap;

/**
 * Builds the singleton-scoped services; SingletonComponentImpl wraps each kind in L6.a.a so each
 * service is created once per application component.
 */
public final class ServiceProvider implements p8.a {

    public final SingletonComponentImpl singletonComponent;

    public final int kind;

    public ServiceProvider(SingletonComponentImpl singletonComponentImpl, int kind) {
        this.singletonComponent = singletonComponentImpl;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        SingletonComponentImpl singletonComponent = this.singletonComponent;
        switch (this.kind) {
            // Realm manager depends on the scope and sync client, so those providers must be set
            // up before this kind is first requested.
            case 0:
                G coroutineScope = (G) singletonComponent.coroutineScopeProvider.get();

                SyncClient syncClient = (SyncClient) singletonComponent.syncClientProvider.get();

                return new RealmManager(coroutineScope, syncClient);
            case 1:
                // A3.a.g checks the value is non-null before use, failing early instead of passing
                // null onward.
                ca.d_2 ioDispatcher = P_2.a;
                A3.a.g(ioDispatcher);
                // Scope combines a fresh H_2.d() job with the IO dispatcher, so work launched
                // there runs off the main thread.
                return H_2.b(J_2.F(H_2.d(), ioDispatcher));
            case 2:
                return new SyncClient();
            case 3:
                Context context1 = singletonComponent.module.b;
                A3.a.g(context1);
                DeviceProvider deviceProvider = new DeviceProvider(10);
                return new NotificationDataSource(context1, deviceProvider);
            case 4:
                return new AuthRepository(new RealmBootstrap(), singletonComponent.buildNetworkHelper());
            case 5:
                Context context2 = singletonComponent.module.b;
                A3.a.g(context2);
                return new DatabaseHolder(context2);
            case 6:
                return new RemoteConfigProvider();
            default:
                // Any kind not listed here is a wiring error and fails loudly.
                throw new AssertionError(this.kind);
        }
    }
}
