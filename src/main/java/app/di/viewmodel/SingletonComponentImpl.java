/*
 * Holds the application-wide dependency graph: seven scoped providers set up in the constructor,
 * and builder methods that assemble unscoped objects from them on each call. Scoped objects such
 * as the RealmManager are shared by every builder, while each builder call returns new wrapper
 * instances around them. It also creates the activity-retained component for Hilt's manager and
 * reports that no fragment getContext flag is bound.
 */
package app.di.viewmodel;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.auth.AuthRepository;
import app.calendar.CalendarDependencies;
import app.common.AppSettings;
import app.common.PreferencesProvider;
import app.moonphase.MoonPhaseHandlers;
import app.notifications.LocalNotificationPreferencesDataSource;
import app.notifications.RealmDataSource;
import app.notifications.RealmStore;
import app.purchases.auth.ContextHolder;
import app.realm.DatabaseHolder;
import app.realm.RealmManager;
import app.shared.RealmBootstrap;
import app.sync.RealmSignOut;
import app.sync.SyncNotifPrefsDataSource;
import app.sync.SyncUserDataSource;
import app.tokens.AuthTokenStore;
import auth.AuthUseCases;
import binding.JsonAssetSource;
import com.google.gson.Gson;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SingletonComponentImpl implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Each provider field wraps one ServiceProvider kind in DoubleCheck, giving one lazily built
     * instance per component.
     */
    public final Provider coroutineScopeProvider;
    public final Provider syncClientProvider;
    public final Provider realmManagerProvider;
    public final Provider notificationDataSourceProvider;
    public final Provider authRepositoryProvider;
    public final Provider databaseHolderProvider;
    public final Provider remoteConfigProvider;
    /**
     * Source of the application Context for the builders that call
     * ApplicationContextModule_ProvideContextFactory.
     */
    public final ApplicationContextModule module;
    /**
     * The anonymous retained builder below captures this so that its build can pass this
     * component.
     */
    public final SingletonComponentImpl self;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.module = applicationContextModule;

        // Nothing is constructed here; each object is built on its provider's first get, which can
        // only happen after every field is assigned, so the lookups inside ServiceProvider never
        // read an unset field.
        this.coroutineScopeProvider = DoubleCheck.provider(new ServiceProvider(this, 1));
        this.syncClientProvider = DoubleCheck.provider(new ServiceProvider(this, 2));
        // Kind 0 builds the RealmManager, which reads coroutineScopeProvider and
        // syncClientProvider on its first use.
        this.realmManagerProvider = DoubleCheck.provider(new ServiceProvider(this, 0));
        this.notificationDataSourceProvider = DoubleCheck.provider(new ServiceProvider(this, 3));
        this.authRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 4));
        this.databaseHolderProvider = DoubleCheck.provider(new ServiceProvider(this, 5));
        this.remoteConfigProvider = DoubleCheck.provider(new ServiceProvider(this, 6));
    }

    /**
     * Each call builds a new MoonPhaseHandlers from four new Realm-backed data sources and a new
     * AppSettings, all over the one scoped RealmManager.
     */
    public final MoonPhaseHandlers buildRepositoryBundle() {
        RealmStore realmStore = new RealmStore((RealmManager) this.realmManagerProvider.get(), 1);

        LocalNotificationPreferencesDataSource localNotificationPreferencesDataSource = new LocalNotificationPreferencesDataSource((RealmManager) this.realmManagerProvider.get(), 1);

        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) this.realmManagerProvider.get(), 4);

        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) this.realmManagerProvider.get(), 4);

        AppSettings networkHelper = buildNetworkHelper();
        return new MoonPhaseHandlers(realmStore, localNotificationPreferencesDataSource, syncUserDataSource, syncNotifPrefsDataSource, networkHelper, 8);
    }

    /**
     * Returns a new AppSettings on each call, sharing the scoped RealmManager.
     */
    public final AppSettings buildNetworkHelper() {
        return new AppSettings((RealmManager) this.realmManagerProvider.get());
    }

    /**
     * Wraps the scoped AuthRepository; only the AuthUseCases is new on each call.
     */
    public final AuthUseCases buildJobRunner() {
        AuthRepository authRepository = (AuthRepository) this.authRepositoryProvider.get();

        AuthUseCases jobRunner = new AuthUseCases(authRepository, 2);
        return jobRunner;
    }

    /**
     * The first call builds the scoped DatabaseHolder; each call then wraps it in a new
     * AnalyticsTracker and a new AuthTokenStore.
     */
    public static AuthTokenStore buildSyncScheduler(SingletonComponentImpl singletonComponentImpl) {
        DatabaseHolder databaseHolder = (DatabaseHolder) singletonComponentImpl.databaseHolderProvider.get();

        AnalyticsTracker deviceRegistrar = new AnalyticsTracker(databaseHolder);
        AuthTokenStore syncScheduler = new AuthTokenStore(deviceRegistrar, 22);
        return syncScheduler;
    }

    /**
     * checkNotNullFromProvides checks the application context is non-null before it is wrapped.
     */
    public static AnalyticsTracker buildContextHelper(SingletonComponentImpl singletonComponentImpl) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.module);
        Preconditions.checkNotNullFromProvides(context);
        // A new Gson is created on each call and handed to the JsonAssetSource.
        JsonAssetSource contextProvider = new JsonAssetSource(context, new Gson());
        AnalyticsTracker contextHelper = new AnalyticsTracker(contextProvider, 24);
        return contextHelper;
    }

    /**
     * Each call returns a new CalendarDependencies of a RealmStore, a SyncNotifPrefsDataSource and
     * an AppSettings: three new objects over the one RealmManager.
     */
    public static CalendarDependencies buildRemoteSource(SingletonComponentImpl singletonComponentImpl) {
        RealmStore realmStore = new RealmStore((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 2);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        CalendarDependencies moonPhaseSource = new CalendarDependencies(realmStore, syncNotifPrefsDataSource, networkHelper);
        return moonPhaseSource;
    }

    /**
     * Returns a new PreferencesProvider built from a local data source, a RealmSignOut and an
     * AppSettings, each new and all over the shared RealmManager.
     */
    public static PreferencesProvider buildLocalStore(SingletonComponentImpl singletonComponentImpl) {
        LocalNotificationPreferencesDataSource localNotificationPreferencesDataSource = new LocalNotificationPreferencesDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider moonPhaseLocalStore = new PreferencesProvider(localNotificationPreferencesDataSource, realmSignOut, networkHelper, 24, false);
        return moonPhaseLocalStore;
    }

    /**
     * Builds a SyncUserDataSource over the shared RealmManager and wraps it in a new
     * AuthTokenStore.
     */
    public static AuthTokenStore buildAuthSource(SingletonComponentImpl singletonComponentImpl) {
        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AuthTokenStore authSource = new AuthTokenStore(syncUserDataSource, 23);
        return authSource;
    }

    /**
     * Wraps a new SyncNotifPrefsDataSource over the shared RealmManager in a new AnalyticsTracker.
     */
    public static AnalyticsTracker buildAuthRepository(SingletonComponentImpl singletonComponentImpl) {
        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AnalyticsTracker authRepository = new AnalyticsTracker(syncNotifPrefsDataSource, 25);
        return authRepository;
    }

    public static PreferencesProvider buildMetricsSource(SingletonComponentImpl singletonComponentImpl) {
        RealmDataSource realmDataSource = new RealmDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 4);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider metricsRemoteSource = new PreferencesProvider(realmDataSource, realmSignOut, networkHelper, 0, false);
        return metricsRemoteSource;
    }

    /**
     * Uses no scoped provider: each call builds a ContextHolder around the application Context and
     * wraps it in a new AnalyticsTracker, and checkNotNullFromProvides throws first if the context
     * is null.
     */
    public static AnalyticsTracker buildPreferences(SingletonComponentImpl singletonComponentImpl) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.module);
        Preconditions.checkNotNullFromProvides(context);

        ContextHolder contextHolder = new ContextHolder(context);
        AnalyticsTracker preferencesHelper = new AnalyticsTracker(contextHolder, 26);
        return preferencesHelper;
    }

    /**
     * Each call builds a new PreferencesProvider from a RealmStore, a SyncUserDataSource and an
     * AppSettings over the shared RealmManager.
     */
    public static PreferencesProvider buildNotifier(SingletonComponentImpl singletonComponentImpl) {
        RealmStore realmStore = new RealmStore((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 2);

        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 5);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider moonPhaseNotifier = new PreferencesProvider(realmStore, syncUserDataSource, networkHelper, 0, false);
        return moonPhaseNotifier;
    }

    /**
     * Builds only new objects, so each call returns an independent AuthTokenStore that shares
     * nothing with the rest of the graph.
     */
    public static AuthTokenStore buildClock(SingletonComponentImpl singletonComponentImpl) {
        RealmBootstrap realmBootstrap = new RealmBootstrap(21);

        AuthTokenStore timestampHelper = new AuthTokenStore(realmBootstrap, 24);
        return timestampHelper;
    }

    /**
     * Has the same shape as buildMetricsSource, with a RealmDataSource and a RealmSignOut over the
     * shared RealmManager, but different constructor arguments.
     */
    public static PreferencesProvider buildImageLoader(SingletonComponentImpl singletonComponentImpl) {
        RealmDataSource realmDataSource = new RealmDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 1);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 5);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider imageLoader = new PreferencesProvider(realmDataSource, realmSignOut, networkHelper, 25, false);
        return imageLoader;
    }

    // One retained component per activity, kept across configuration changes by Hilt's manager.
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new stateless builder is made on each call; savedStateHandleHolder ignores its
        // argument, and each build returns a new retained component that shares this singleton
        // component.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new app.di.viewmodel.ActivityRetainedComponent(self);
            }
        };
    }

    // Hilt fragments' getContext fix flag (@DisableFragmentGetContextFix): none bound
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no binding disables the fix, so Hilt keeps its default behavior for
        // fragment getContext.
        return java.util.Collections.emptySet();
    }
}
