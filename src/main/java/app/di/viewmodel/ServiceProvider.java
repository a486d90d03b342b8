/*
 * A single Provider class whose kind selects which singleton-level dependency get constructs.
 * SingletonComponentImpl wraps each kind in DoubleCheck, so each object is built at most once per
 * component. Several kinds call back into the component's other scoped providers, so building the
 * RealmManager also builds the coroutine scope and the SyncClient if they do not exist yet.
 */
package app.di.viewmodel;

import android.content.Context;

import app.auth.AuthRepository;
import app.purchases.auth.RemoteConfigProvider;
import app.realm.DatabaseHolder;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import app.events.SyncClient;
import app.resources.ResourceLookup;
import app.shared.RealmBootstrap;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ServiceProvider implements Provider {

    public final SingletonComponentImpl singletonComponent;

    /**
     * Valid values are 0 to 6; any other value makes get throw AssertionError.
     */
    public final int kind;

    public ServiceProvider(SingletonComponentImpl singletonComponentImpl, int kind) {
        this.singletonComponent = singletonComponentImpl;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        SingletonComponentImpl singletonComponent = this.singletonComponent;
        switch (this.kind) {
            case 0:
                // The scope and the client come from their own scoped providers, so this
                // RealmManager shares them with every other user of those providers.
                CoroutineScope coroutineScope = (CoroutineScope) singletonComponent.coroutineScopeProvider.get();

                SyncClient syncClient = (SyncClient) singletonComponent.syncClientProvider.get();

                return new RealmManager(coroutineScope, syncClient);
            case 1:
                // checkNotNullFromProvides checks the value is non-null before use, failing early instead of passing
                // null onward.
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                // Scope combines a fresh SupervisorJob with the IO dispatcher, so work launched
                // there runs off the main thread.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ioDispatcher));
            case 2:
                return new SyncClient();
            case 3:
                Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                Preconditions.checkNotNullFromProvides(context1);
                ResourceLookup deviceProvider = new ResourceLookup(10);
                return new NotificationDataSource(context1, deviceProvider);
            case 4:
                // buildNetworkHelper reads the RealmManager provider, so building the
                // AuthRepository also builds the RealmManager if it does not exist yet.
                return new AuthRepository(new RealmBootstrap(), singletonComponent.buildNetworkHelper());
            case 5:
                Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                Preconditions.checkNotNullFromProvides(context2);
                return new DatabaseHolder(context2);
            case 6:
                return new RemoteConfigProvider();
            default:
                throw new AssertionError(this.kind);
        }
    }
}
