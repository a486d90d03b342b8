/*
 * Runs one of two setups when an activity's context becomes available, chosen by kind. Kind 0
 * performs member injection on a MainActivity: it gets the activity component, reaches the
 * singleton component through it and fills the activity's use-case fields with objects from that
 * component's builders and scoped providers. Any other kind installs the appcompat view factory
 * and passes saved appcompat state to the delegate. HiltActivityBase registers a kind-0 listener
 * in its constructor.
 */
package app.di.viewmodel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.sync4.UserPropertySource;
import app.calendar.CalendarDependencies;
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase;
import images.ImageSource;
import app.moonphase.MoonPhaseHandlers;
import notificationpreferences.CreateNotificationPreferencesUseCase;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import app.events.SyncClient;
import app.sync.RealmSignOut;
import app.sync.SyncUserDataSource;
import app.tokens.AuthTokenStore;

import com.norlanor.norlanor.presentation.MainActivity;

import notifications.NotificationScheduler;
import purchases.PurchasesWrapper;

public final class ActivityContextListener implements OnContextAvailableListener {

    /**
     * Selects the branch in onContextAvailable: 0 injects members, and any other value runs the
     * appcompat delegate setup.
     */
    public final int kind;
    /**
     * For kind 0 this must be a MainActivity that extends HiltActivityBase, or the casts below
     * throw ClassCastException.
     */
    public final AppCompatActivity activityRef;

    public ActivityContextListener(AppCompatActivity activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                HiltActivityBase hiltBase = (HiltActivityBase) this.activityRef;
                // Guards against injecting twice if the listener runs again for the same instance;
                // the flag is set before any field is assigned.
                if (!hiltBase.injected) {
                    hiltBase.injected = true;
                    // generatedComponent creates the activity component lazily; it must be a
                    // ViewModelFactoryBuilder, because the next lines cast it to one to read its
                    // singletonComponent field.
                    MainActivityInjector injector = (MainActivityInjector) hiltBase.generatedComponent();
                    MainActivity activity = (MainActivity) hiltBase;
                    SingletonComponentImpl singletonComponent = ((ViewModelFactoryBuilder) injector).singletonComponent;
                    SingletonComponentImpl.buildClock(singletonComponent);
                    // buildRepositoryBundle returns a new MoonPhaseHandlers on each call, but the
                    // RealmManager inside comes from a DoubleCheck provider and is shared.
                    activity.getDefaultNotificationTimeUseCase = new ImageSource(singletonComponent.buildRepositoryBundle());

                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    activity.createNotificationPreferencesUseCase = new CreateNotificationPreferencesUseCase(singletonComponent.buildRepositoryBundle());

                    activity.getNorlanorUserUseCase = new UserPropertySource(SingletonComponentImpl.buildAuthSource(singletonComponent));
                    // Each PurchasesWrapper gets its own AnalyticsTracker from buildPreferences,
                    // so the purchase fields set here hold distinct objects.
                    activity.configurePurchasesUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    activity.secondaryPurchaseUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    // The RealmManager comes from a scoped provider, so this call and every later
                    // realmManagerProvider.get() in this block return the same instance.
                    activity.realmSetupUseCase = new SyncUserDataSource((RealmManager) singletonComponent.realmManagerProvider.get(), 2);

                    CalendarDependencies moonPhaseRemoteStore2 = SingletonComponentImpl.buildRemoteSource(singletonComponent);
                    AuthTokenStore moonPhaseTimestamps2 = SingletonComponentImpl.buildClock(singletonComponent);
                    // The scheduler and the use case receive separate MoonPhaseHandlers bundles,
                    // because each buildRepositoryBundle call constructs a new one.
                    NotificationScheduler inner = new NotificationScheduler((NotificationDataSource) singletonComponent.notificationDataSourceProvider.get(), singletonComponent.buildRepositoryBundle());
                    MoonPhaseHandlers moonPhaseRepository = singletonComponent.buildRepositoryBundle();
                    // Clock.systemDefaultZone fixes the zone at this call, so a later change of
                    // the device zone is not seen by this use case's clock.
                    ScheduleDefaultMoonPhaseNotificationsUseCase moonPhaseUseCase = new ScheduleDefaultMoonPhaseNotificationsUseCase(inner, moonPhaseRepository, java.time.Clock.systemDefaultZone());
                    activity.scheduleDefaultMoonPhaseNotificationsUseCase = moonPhaseUseCase;
                    // buildJobRunner wraps the scoped AuthRepository in a new AuthUseCases.
                    activity.logoutUseCase = singletonComponent.buildJobRunner();
                    // SyncClient is scoped, so this is the same instance that the RealmManager was
                    // constructed with.
                    activity.authStateUseCase = (SyncClient) singletonComponent.syncClientProvider.get();
                    activity.purchaseLogoutUseCase = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(singletonComponent));
                    activity.realmManagerOnSignOutUseCase = new RealmSignOut((RealmManager) singletonComponent.realmManagerProvider.get(), 2);
                    // Same scheduler class as above, used for deactivating all scheduled
                    // notifications.
                    NotificationScheduler inner2 = new NotificationScheduler((NotificationDataSource) singletonComponent.notificationDataSourceProvider.get(), singletonComponent.buildRepositoryBundle());
                    activity.deactivateAllScheduledNotificationsUseCase = inner2;
                }
                return;
            default:
                AppCompatActivity compatActivity = this.activityRef;
                // The delegate is installed before saved appcompat state is consumed and then
                // applied through onCreate.
                AppCompatDelegate delegate = compatActivity.getDelegate();
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the saved bundle once and then drops it; the
                // value is null when nothing was saved, for example on a first launch.
                delegate.onCreate(compatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
        }
    }
}
