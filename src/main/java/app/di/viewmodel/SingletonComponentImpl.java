package app.di.viewmodel;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.auth.AuthRepository;
import app.calendar.CalendarDependencies;
import app.common.AppSettings;
import app.common.ContextProvider;
import app.common.PreferencesProvider;
import app.moonphase.MoonPhaseHandlers;
import app.notifications.LocalNotificationPreferencesDataSource;
import app.notifications.RealmDataSource;
import app.notifications.RealmStore;
import app.purchases.auth.ContextHolder;
import app.realm.DatabaseHolder;
import app.realm.RealmManager;
import app.resources.JobRunner;
import app.shared.RealmBootstrap;
import app.sync.RealmSignOut;
import app.sync.SyncNotifPrefsDataSource;
import app.sync.SyncUserDataSource;
import app.tokens.AuthTokenStore;

/**
 * Application-wide component; holds one cached provider per singleton service and builds unscoped
 * helpers on each call.
 */
public final class SingletonComponentImpl implements l2.a, ApplicationInjector, G6.a, dagger.hilt.android.internal.managers.c_2, K6.a {

    public final p8.a coroutineScopeProvider;
    public final p8.a syncClientProvider;
    public final p8.a realmManagerProvider;
    public final p8.a notificationDataSourceProvider;
    public final p8.a authRepositoryProvider;
    public final p8.a databaseHolderProvider;
    public final p8.a remoteConfigProvider;
    public final I1.k_2 module;
    public final SingletonComponentImpl self;

    public SingletonComponentImpl(I1.k_2 applicationContextModule) {
        // Provider fields are assigned after self and module because ServiceProvider reads module
        // when a service is first requested.
        this.self = this;
        this.module = applicationContextModule;

        // Scope and sync client are set up first since kind 0 (RealmManager) reads both through
        // this component.
        this.coroutineScopeProvider = L6.a.a(new ServiceProvider(this, 1));
        this.syncClientProvider = L6.a.a(new ServiceProvider(this, 2));
        this.realmManagerProvider = L6.a.a(new ServiceProvider(this, 0));
        this.notificationDataSourceProvider = L6.a.a(new ServiceProvider(this, 3));
        this.authRepositoryProvider = L6.a.a(new ServiceProvider(this, 4));
        this.databaseHolderProvider = L6.a.a(new ServiceProvider(this, 5));
        this.remoteConfigProvider = L6.a.a(new ServiceProvider(this, 6));
    }

    /**
     * Builds a new bundle each call; only the RealmManager inside is shared, since it comes from
     * the cached provider.
     */
    public final MoonPhaseHandlers buildRepositoryBundle() {
        RealmStore realmStore = new RealmStore((RealmManager) this.realmManagerProvider.get(), 1);

        LocalNotificationPreferencesDataSource localNotificationPreferencesDataSource = new LocalNotificationPreferencesDataSource((RealmManager) this.realmManagerProvider.get(), 1);

        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) this.realmManagerProvider.get(), 4);

        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) this.realmManagerProvider.get(), 4);

        AppSettings networkHelper = buildNetworkHelper();
        // The trailing 8 is passed through to MoonPhaseHandlers as its selector value.
        return new MoonPhaseHandlers(realmStore, localNotificationPreferencesDataSource, syncUserDataSource, syncNotifPrefsDataSource, networkHelper, 8);
    }

    /**
     * Each call makes a new AppSettings around the shared RealmManager.
     */
    public final AppSettings buildNetworkHelper() {
        return new AppSettings((RealmManager) this.realmManagerProvider.get());
    }

    /**
     * New JobRunner per call, sharing the single AuthRepository.
     */
    public final JobRunner buildJobRunner() {
        AuthRepository authRepository = (AuthRepository) this.authRepositoryProvider.get();

        JobRunner jobRunner = new JobRunner(authRepository, 2);
        return jobRunner;
    }

    /**
     * Uses the one cached DatabaseHolder; the wrappers around it are new on every call.
     */
    public static AuthTokenStore buildSyncScheduler(SingletonComponentImpl singletonComponentImpl) {
        DatabaseHolder databaseHolder = (DatabaseHolder) singletonComponentImpl.databaseHolderProvider.get();

        AnalyticsTracker deviceRegistrar = new AnalyticsTracker(databaseHolder);
        AuthTokenStore syncScheduler = new AuthTokenStore(deviceRegistrar, 22);
        return syncScheduler;
    }

    /**
     * A3.a.g checks the application context is non-null before it is wrapped.
     */
    public static AnalyticsTracker buildContextHelper(SingletonComponentImpl singletonComponentImpl) {
        Context context = singletonComponentImpl.module.b;
        A3.a.g(context);
        ContextProvider contextProvider = new ContextProvider(context);
        AnalyticsTracker contextHelper = new AnalyticsTracker(contextProvider, 24);
        return contextHelper;
    }

    /**
     * Numeric arguments select each data source's mode, so the same class appears with different
     * values across these builders; keep each value matched to its builder.
     */
    public static CalendarDependencies buildRemoteSource(SingletonComponentImpl singletonComponentImpl) {
        RealmStore realmStore = new RealmStore((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 2);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        CalendarDependencies moonPhaseSource = new CalendarDependencies(realmStore, syncNotifPrefsDataSource, networkHelper);
        return moonPhaseSource;
    }

    /**
     * The trailing false and 24 are constructor arguments of PreferencesProvider and must stay as
     * passed here.
     */
    public static PreferencesProvider buildLocalStore(SingletonComponentImpl singletonComponentImpl) {
        LocalNotificationPreferencesDataSource localNotificationPreferencesDataSource = new LocalNotificationPreferencesDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider moonPhaseLocalStore = new PreferencesProvider(localNotificationPreferencesDataSource, realmSignOut, networkHelper, 24, false);
        return moonPhaseLocalStore;
    }

    public static AuthTokenStore buildAuthSource(SingletonComponentImpl singletonComponentImpl) {
        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AuthTokenStore authSource = new AuthTokenStore(syncUserDataSource, 23);
        return authSource;
    }

    public static AnalyticsTracker buildAuthRepository(SingletonComponentImpl singletonComponentImpl) {
        SyncNotifPrefsDataSource syncNotifPrefsDataSource = new SyncNotifPrefsDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 3);

        AnalyticsTracker authRepository = new AnalyticsTracker(syncNotifPrefsDataSource, 25);
        return authRepository;
    }

    public static CalendarDependencies buildMetricsSource(SingletonComponentImpl singletonComponentImpl) {
        RealmDataSource realmDataSource = new RealmDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 0);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 4);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        CalendarDependencies metricsRemoteSource = new CalendarDependencies(realmDataSource, realmSignOut, networkHelper);
        return metricsRemoteSource;
    }

    /**
     * Builds a fresh helper over the application context on each call; purchase use cases each get
     * their own instance.
     */
    public static AnalyticsTracker buildPreferences(SingletonComponentImpl singletonComponentImpl) {
        Context context = singletonComponentImpl.module.b;
        A3.a.g(context);

        ContextHolder contextHolder = new ContextHolder(context);
        AnalyticsTracker preferencesHelper = new AnalyticsTracker(contextHolder, 26);
        return preferencesHelper;
    }

    public static CalendarDependencies buildNotifier(SingletonComponentImpl singletonComponentImpl) {
        RealmStore realmStore = new RealmStore((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 2);

        SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 5);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        CalendarDependencies moonPhaseNotifier = new CalendarDependencies(realmStore, syncUserDataSource, networkHelper);
        return moonPhaseNotifier;
    }

    /**
     * Needs nothing from the component; the parameter only keeps the builder signatures uniform.
     */
    public static AuthTokenStore buildClock(SingletonComponentImpl singletonComponentImpl) {
        RealmBootstrap realmBootstrap = new RealmBootstrap(21);

        AuthTokenStore timestampHelper = new AuthTokenStore(realmBootstrap, 24);
        return timestampHelper;
    }

    public static PreferencesProvider buildImageLoader(SingletonComponentImpl singletonComponentImpl) {
        RealmDataSource realmDataSource = new RealmDataSource((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 1);

        RealmSignOut realmSignOut = new RealmSignOut((RealmManager) singletonComponentImpl.realmManagerProvider.get(), 5);

        AppSettings networkHelper = singletonComponentImpl.buildNetworkHelper();
        PreferencesProvider imageLoader = new PreferencesProvider(realmDataSource, realmSignOut, networkHelper, 25, false);
        return imageLoader;
    }
}
