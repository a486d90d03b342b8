package app.di.viewmodel;

import android.content.Context;

import app.account.CurrentUserUseCase;
import app.calendar.CalendarDependencies;
import app.common.CalendarEventBinding;
import app.images.ImageSource;
import app.moonphase.MoonPhaseHandlers;
import app.preferences.CreateNotificationPreferencesUseCase;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import app.session.SyncClient;
import app.sync.RealmSignOut;
import app.sync.SyncUserDataSource;
import app.tokens.AuthTokenStore;

import com.norlanor.norlanor.presentation.MainActivity;

import notifications.NotificationScheduler;
import purchases.PurchasesWrapper;

/**
 * Context-available listener; kind 0 performs MainActivity member injection, any other kind
 * restores appcompat delegate state.
 */
public final class ActivityContextListener implements c.a {

    public final int kind;
    public final g.f_2 activityRef;

    public ActivityContextListener(g.f_2 activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final void a(Context context) {
        switch (this.kind) {
            case 0:
                HiltActivityBase hiltBase = (HiltActivityBase) this.activityRef;
                // The flag ensures injection happens once even if the listener fires again.
                if (!hiltBase.injected) {
                    hiltBase.injected = true;
                    MainActivityInjector injector = (MainActivityInjector) hiltBase.c();
                    MainActivity activity = (MainActivity) hiltBase;
                    SingletonComponentImpl singletonComponent = ((ViewModelFactoryBuilder) injector).singletonComponent;
                    // The result is discarded; only objects assigned to activity fields are kept.
                    SingletonComponentImpl.buildClock(singletonComponent);
                    activity.defaultNotificationTimeUseCase = new ImageSource(singletonComponent.buildRepositoryBundle());

                    // These builder results are also discarded; the three calls create objects
                    // that are never kept.
                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    activity.createNotificationPreferencesUseCase = new CreateNotificationPreferencesUseCase(singletonComponent.buildRepositoryBundle());

                    activity.currentUserUseCase = new CurrentUserUseCase(SingletonComponentImpl.buildAuthSource(singletonComponent));
                    activity.configurePurchasesUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    activity.secondaryPurchaseUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    // Realm setup uses SyncUserDataSource in mode 2, different from the modes used
                    // by the other builders.
                    activity.realmSetupUseCase = new SyncUserDataSource((RealmManager) singletonComponent.realmManagerProvider.get(), 2);

                    CalendarDependencies moonPhaseRemoteStore2 = SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    AuthTokenStore moonPhaseTimestamps2 = SingletonComponentImpl.buildClock(singletonComponent);
                    NotificationScheduler inner = new NotificationScheduler((NotificationDataSource) singletonComponent.notificationDataSourceProvider.get(), singletonComponent.buildRepositoryBundle(), 0);
                    MoonPhaseHandlers moonPhaseRepository = singletonComponent.buildRepositoryBundle();
                    CalendarEventBinding moonPhaseUseCase = new CalendarEventBinding(moonPhaseRemoteStore2, moonPhaseTimestamps2, inner, moonPhaseRepository);
                    activity.scheduleDefaultMoonPhaseNotificationsUseCase = moonPhaseUseCase;
                    activity.jobRunner = singletonComponent.buildJobRunner();
                    // The activity receives the singleton SyncClient itself, shared with
                    // RealmManager.
                    activity.authStateUseCase = (SyncClient) singletonComponent.syncClientProvider.get();
                    activity.purchaseLogoutUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    activity.realmManagerOnSignOutUseCase = new RealmSignOut((RealmManager) singletonComponent.realmManagerProvider.get(), 2);
                    // Same scheduler class as above but mode 1, used for deactivating all
                    // scheduled notifications.
                    NotificationScheduler inner2 = new NotificationScheduler((NotificationDataSource) singletonComponent.notificationDataSourceProvider.get(), singletonComponent.buildRepositoryBundle(), 1);
                    activity.deactivateAllScheduledNotificationsUseCase = inner2;
                }
                return;
            default:
                g.f_2 compatActivity = this.activityRef;
                // The delegate is installed before saved appcompat state is consumed and then
                // applied through e.
                g.j_2 delegate = compatActivity.z();
                delegate.a();
                ((W0.d_2) compatActivity.d.d).c("androidx:appcompat");
                delegate.e();
                return;
        }
    }
}
