/*
 * Implements the per-view-model component that Hilt builds for a requested view model, holding the
 * singleton component and that view model's SavedStateHandle. The constructor creates one
 * ViewModelFactory per view model, with kinds 0 to 18, and getHiltViewModelMap links each view
 * model class to its factory so HiltViewModelFactory can pick the right one. Static helpers
 * assemble use cases from the singleton component.
 */
package app.di.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.auth.AuthRepository;
import app.calendar.CalendarDependencies;
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase;
import app.moonphase.MoonPhaseHandlers;
import app.realm.NotificationDataSource;
import app.session.ResourceProvider;
import app.tokens.AuthTokenStore;
import notifications.NotificationScheduler;
import purchases.PurchasesWrapper;

import com.norlanor.norlanor.presentation.viewmodels.*;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelComponentImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * The singleton component that the static helpers below read, and that each ViewModelFactory
     * receives.
     */
    public final SingletonComponentImpl componentImpl;
    /**
     * The factory fields are final and set once in the constructor, so every map built for this
     * component holds the same factory objects.
     */
    public final ViewModelFactory addCrystalViewModelProvider;
    public final ViewModelFactory authViewModelProvider;
    public final ViewModelFactory guidesViewModelProvider;
    public final ViewModelFactory mainViewModelProvider;
    public final ViewModelFactory moreViewModelProvider;
    public final ViewModelFactory myCollectionViewModelProvider;
    public final ViewModelFactory notificationViewModelProvider;
    public final ViewModelFactory onboardingViewModelProvider;
    public final ViewModelFactory shortPaywallViewModelProvider;
    public final ViewModelFactory verifyEmailViewModelProvider;
    public final ViewModelFactory welcomeViewModelProvider;
    public final ViewModelFactory calendarViewModelProvider;
    public final ViewModelFactory crystalCollectionViewModelProvider;
    public final ViewModelFactory crystalDetailViewModelProvider;
    public final ViewModelFactory crystalNotesViewModelProvider;
    public final ViewModelFactory editAccountViewModelProvider;
    public final ViewModelFactory editCrystalNotesViewModelProvider;
    public final ViewModelFactory filterViewModelProvider;
    public final ViewModelFactory guideCollectionViewModelProvider;
    /**
     * Belongs to the one view model this component was built for; ViewModelFactoryBuilder passes
     * whatever handle Hilt set on its builder.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
                                      ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.componentImpl = singletonComponentImpl;
        // Assigned before the factories are created, so a factory that reads it through this
        // component sees the handle.
        this.savedStateHandle = savedStateHandle;

        // Each factory gets this component and a distinct kind from 0 to 18; the map below ties
        // the field, and so the kind, to a view model class, for example kind 11 to MainViewModel.
        this.addCrystalViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 0);
        this.authViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 1);
        this.calendarViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 2);
        this.crystalCollectionViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 3);
        this.crystalDetailViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 4);
        this.crystalNotesViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 5);
        this.editAccountViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 6);
        this.editCrystalNotesViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 7);
        this.filterViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 8);
        this.guideCollectionViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 9);
        this.guidesViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 10);
        this.mainViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 11);
        this.moreViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 12);
        this.myCollectionViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 13);
        this.notificationViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 14);
        this.onboardingViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 15);
        this.shortPaywallViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 16);
        this.verifyEmailViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 17);
        this.welcomeViewModelProvider = new ViewModelFactory(singletonComponentImpl, this, 18);
    }

    /**
     * Each call builds a new PurchasesWrapper over a new AnalyticsTracker from buildPreferences.
     */
    public static PurchasesWrapper buildPurchasesWrapper(ViewModelComponentImpl viewModelComponent) {
        AnalyticsTracker purchasesProvider = SingletonComponentImpl.buildPreferences(viewModelComponent.componentImpl);

        PurchasesWrapper configurePurchasesUseCase = new PurchasesWrapper(purchasesProvider);
        return configurePurchasesUseCase;
    }

    /**
     * Wraps the scoped AuthRepository, so every ResourceProvider built here shares it.
     */
    public static ResourceProvider buildResourceProvider(ViewModelComponentImpl viewModelComponent) {
        AuthRepository authRepository = (AuthRepository) viewModelComponent.componentImpl.authRepositoryProvider.get();

        ResourceProvider checkVersionUseCase = new ResourceProvider(authRepository, 1);
        return checkVersionUseCase;
    }

    /**
     * Builds the same objects as the kind-0 injection in ActivityContextListener: the scheduler
     * and the use case each get their own MoonPhaseHandlers.
     */
    public static ScheduleDefaultMoonPhaseNotificationsUseCase buildCalendarEventBinding(ViewModelComponentImpl viewModelComponent) {
        SingletonComponentImpl componentImpl = viewModelComponent.componentImpl;
        CalendarDependencies moonPhaseRemoteStore = SingletonComponentImpl.buildRemoteSource(componentImpl);

        AuthTokenStore moonPhaseTimestamps = SingletonComponentImpl.buildClock(componentImpl);

        // notificationDataSourceProvider is scoped, so the NotificationDataSource is shared, while
        // buildRepositoryBundle returns a new bundle on each call.
        NotificationScheduler inner = new NotificationScheduler((NotificationDataSource) componentImpl.notificationDataSourceProvider.get(), componentImpl.buildRepositoryBundle());
        MoonPhaseHandlers moonPhaseRepository = componentImpl.buildRepositoryBundle();
        // Clock.systemDefaultZone fixes the zone at this call; a later change of the device zone
        // is not seen by this clock.
        ScheduleDefaultMoonPhaseNotificationsUseCase moonPhaseUseCase = new ScheduleDefaultMoonPhaseNotificationsUseCase(inner, moonPhaseRepository, java.time.Clock.systemDefaultZone());
        return moonPhaseUseCase;
    }

    /**
     * The view model providers by class, as HiltViewModelFactory looks them up.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new HashMap on every call with 19 entries, one per factory field; its classes must
        // match the names in ViewModelFactoryBuilder's key set.
        Map<Class<?>, Provider<ViewModel>> providers = new HashMap<>();
        // The raw Provider cast is unchecked; it holds only as long as each factory returns a
        // ViewModel.
        providers.put(AddCrystalViewModel.class, (Provider) addCrystalViewModelProvider);
        providers.put(AuthViewModel.class, (Provider) authViewModelProvider);
        providers.put(CalendarViewModel.class, (Provider) calendarViewModelProvider);
        providers.put(CrystalCollectionViewModel.class, (Provider) crystalCollectionViewModelProvider);
        providers.put(CrystalDetailViewModel.class, (Provider) crystalDetailViewModelProvider);
        providers.put(CrystalNotesViewModel.class, (Provider) crystalNotesViewModelProvider);
        providers.put(EditAccountViewModel.class, (Provider) editAccountViewModelProvider);
        providers.put(EditCrystalNotesViewModel.class, (Provider) editCrystalNotesViewModelProvider);
        providers.put(FilterViewModel.class, (Provider) filterViewModelProvider);
        providers.put(GuideCollectionViewModel.class, (Provider) guideCollectionViewModelProvider);
        providers.put(GuidesViewModel.class, (Provider) guidesViewModelProvider);
        providers.put(MainViewModel.class, (Provider) mainViewModelProvider);
        providers.put(MoreViewModel.class, (Provider) moreViewModelProvider);
        providers.put(MyCollectionViewModel.class, (Provider) myCollectionViewModelProvider);
        providers.put(NotificationViewModel.class, (Provider) notificationViewModelProvider);
        providers.put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider);
        providers.put(ShortPaywallViewModel.class, (Provider) shortPaywallViewModelProvider);
        providers.put(VerifyEmailViewModel.class, (Provider) verifyEmailViewModelProvider);
        providers.put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider);
        return providers;
    }

    // No view model here uses assisted injection.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so callers cannot add to it.
        return Collections.emptyMap();
    }
}
