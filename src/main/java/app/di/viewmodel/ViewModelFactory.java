/*
 * Creates view models on demand for a dependency injection graph. Each factory object holds a
 * fixed index, and each call to get switches on that index, builds every constructor argument
 * again and returns a new view model. Arguments come from two places: static build helpers on
 * SingletonComponentImpl and ViewModelComponentImpl, and objects read through the component's
 * provider fields, which are cast from Object to the type each constructor expects. The holder
 * supplies the saved state handle and the shared helpers, so a factory works only with a holder
 * whose componentImpl is already set up. Indices 0 to 18 are valid, and any other index throws.
 */
package app.di.viewmodel;

import android.content.Context;

import app.model.attributes.ZodiacMapper;
import app.auth.AuthRepository;
import app.calendar.CalendarDependencies;
import auth.AuthUseCases;
import r2.AuthUseCase;
import app.session.ResourceProvider;
import app.purchases.auth.RemoteConfigProvider;
import app.crystal.sync.SyncOwnedCrystalDataSource;
import repository.CollectionRepository;
import usecases.CustomCrystalUseCase;
import repositories.UserCrystalRepository;
import app.details.CrystalDetailSource;
import handlers.AddCrystalHandler;
import moon.MoonCalendarSource;
import alarms.AlarmManagerSource;
import notifications.NotificationScheduler;
import purchases.LoginOperations;
import usecases.SessionUseCase;
import purchases.PurchasesWrapper;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import repositories.CorruptionHandler;
import repositories.CalendarRepositories;
import app.resources.ResourceLookup;
import images.ImageSource;
import app.stats.AppStartRepository;
import offerings.OfferingRepository;
import app.stats.CalendarOpenTracker;
import app.support.DispatchListener;
import app.sync.RealmSignOut;
import app.sync.SyncNotifPrefsDataSource;
import app.sync.SyncUserDataSource;
import app.sync4.UserPropertySource;
import app.sync4.SyncNorlanorUserDataSource;
import app.sync4.UserFieldUpdater;
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase;
import datasource.GsonConverterAdapter;
import util.ValidatorProvider;
import refresh.FilterRefreshHandler;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel;
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel;
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel;
import com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel;
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel;
import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel;
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel;
import com.norlanor.norlanor.presentation.viewmodels.EditCrystalNotesViewModel;
import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel;
import com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel;
import com.norlanor.norlanor.presentation.viewmodels.GuidesViewModel;
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel;
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel;
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel;
import com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel;
import com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel;
import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel;
import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel;
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel;

/**
 * Implements the raw javax.inject.Provider, so get returns Object and callers must cast the result
 * to the view model type that matches the index the factory was built with.
 */
public final class ViewModelFactory implements Provider {
    /**
     * Singleton-level graph used directly by cases 1, 12, 14, 15 and 17 for the repository bundle,
     * notification data source, job runner and coroutine scope. All other lookups in those cases,
     * and in every other case, go through holder.componentImpl.
     */
    public final SingletonComponentImpl component;
    /**
     * Gives access to the saved state handle and to the build helpers that several cases
     * share.
     */
    public final ViewModelComponentImpl holder;
    /**
     * Fixed at construction and selects the switch case in get. The valid range is 0 to 18. An
     * out-of-range value is not rejected here and only fails when get runs.
     */
    public final int viewModelIndex;

    /**
     * Stores its arguments without checking them and builds nothing yet, so a problem with any
     * argument shows up only when get is called.
     */
    public ViewModelFactory(SingletonComponentImpl component, ViewModelComponentImpl holder, int viewModelIndex) {
        this.component = component;
        this.holder = holder;
        this.viewModelIndex = viewModelIndex;
    }

    // Builds a new instance of the view model selected by viewModelIndex.
    @Override
    public final Object get() {
        // Nothing is cached between calls, so two calls with the same index return two distinct
        // view models. They share only the objects that the provider fields and build helpers
        // return.
        switch (viewModelIndex) {
            case 0: {
                // The integer passed to UserCrystalRepository stays paired with one build helper
                // in every case that uses it: 0 with buildMetricsSource, 1 with buildImageLoader
                // and 2 with buildNotifier. Keep that pairing when adding arguments. Each
                // CustomCrystalUseCase argument is its own new instance, and its cast to
                // SyncNotifPrefsDataSource throws ClassCastException if getApp returns any other
                // type.
                return new AddCrystalViewModel(new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new GsonConverterAdapter(), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ResourceLookup(9), new OfferingRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), ViewModelComponentImpl.buildResourceProvider(holder), new ZodiacMapper(10), new DispatchListener(new W.j_2(null, new GsonConverterAdapter()), 13), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ValidatorProvider(10), new AddCrystalHandler((RemoteConfigProvider) holder.componentImpl.remoteConfigProvider.get(), "add_crystal_enabled"), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ValidatorProvider(11), new ResourceLookup(11), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new ZodiacMapper(12), holder.savedStateHandle);
            }
            case 1: {
                // Several AuthUseCase, AuthUseCases and ResourceProvider arguments wrap the same
                // auth repository provider and differ only in their integer tag. The parameter
                // order is therefore the only thing that keeps each tag in its place, because
                // swapping two of them still compiles. Two NotificationScheduler arguments are
                // built: one from holder.componentImpl and one from component.
                return new AuthViewModel(new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new p4.ValidatorProvider(9), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 0), new NotificationScheduler((NotificationDataSource) holder.componentImpl.notificationDataSourceProvider.get(), holder.componentImpl.buildRepositoryBundle()), new providers.CrystalDetailSource(component.buildRepositoryBundle()), new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 2), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 2), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new SyncUserDataSource((RealmManager) holder.componentImpl.realmManagerProvider.get(), 1), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.realmManagerProvider.get(), 1), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.realmManagerProvider.get(), 0), new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 3), new NotificationScheduler((NotificationDataSource) component.notificationDataSourceProvider.get(), component.buildRepositoryBundle()), new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 4), new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 5), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 5), new UserFieldUpdater(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new UserFieldUpdater(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)));
            }
            case 2: {
                // CalendarRepositories and CorruptionHandler each appear twice over
                // buildRemoteSource as separate instances. The calendar event binding comes from
                // the view-model-level helper instead of being built inline.
                return new CalendarViewModel(ViewModelComponentImpl.buildPurchasesWrapper(holder), new RealmSignOut((RealmManager) holder.componentImpl.realmManagerProvider.get(), 0), new sources.CrystalDetailSource(SingletonComponentImpl.buildClock(holder.componentImpl)), new CalendarRepositories(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new OfferingRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ImageSource(SingletonComponentImpl.buildContextHelper(holder.componentImpl)), new DispatchListener(SingletonComponentImpl.buildContextHelper(holder.componentImpl), 8), new sources.CrystalDetailSource(SingletonComponentImpl.buildContextHelper(holder.componentImpl)), new CorruptionHandler(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new CalendarRepositories(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new ResourceLookup(10), new CorruptionHandler(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), ViewModelComponentImpl.buildCalendarEventBinding(holder), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ZodiacMapper(12));
            }
            case 3: {
                // The application context is passed straight through here, without the
                // Preconditions check that cases 4 and 12 apply before using it.
                return new CrystalCollectionViewModel(ViewModelComponentImpl.buildPurchasesWrapper(holder), ViewModelComponentImpl.buildResourceProvider(holder), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ZodiacMapper(10), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ValidatorProvider(10), new ValidatorProvider(11), new ResourceLookup(9), new ResourceLookup(11), ApplicationContextModule_ProvideContextFactory.provideContext(holder.componentImpl.module), holder.savedStateHandle);
            }
            // Only cases 3, 4 and 12 need the Android context. In 4 and 12 it is passed to ViewModelCImpl.check
            // before NotificationChannelFactory receives it, so that check must stay ahead of the
            // channel listener's construction.
            case 4: {
                // Read once and reused for the channel listener further on, so the null check and
                // the listener see the same context instance.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(holder.componentImpl.module);
                // Dagger helper that throws NullPointerException when the provided context is
                // null. It stops the build before any view model argument is constructed.
                Preconditions.checkNotNullFromProvides(context);
                // Unlike case 0, the fourth position takes SyncOwnedCrystalDataSource over
                // buildImageLoader instead of UserCrystalRepository with tag 1, while later
                // positions still use the tagged repository. The auth.ImageSource wraps its own
                // CollectionRepository, separate from the one passed near the end.
                return new CrystalDetailViewModel(new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new GsonConverterAdapter(), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new SyncOwnedCrystalDataSource(SingletonComponentImpl.buildImageLoader(holder.componentImpl)), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new DispatchListener(new W.j_2(null, new I1.k_2(context)), 6), new ResourceLookup(9), ViewModelComponentImpl.buildPurchasesWrapper(holder), ViewModelComponentImpl.buildResourceProvider(holder), new ZodiacMapper(10), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new DispatchListener(new W.j_2(null, new GsonConverterAdapter()), 13), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ValidatorProvider(10), new auth.ImageSource(new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get())), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new AddCrystalHandler((RemoteConfigProvider) holder.componentImpl.remoteConfigProvider.get(), "add_crystal_enabled"), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ValidatorProvider(11), new ResourceLookup(11), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get()), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new ZodiacMapper(12), holder.savedStateHandle);
            }
            case 5: {
                // Receives two separate CustomCrystalUseCase instances, plus both a
                // DispatchListener and a CrystalDetailSource over buildLocalStore. The saved state
                // handle comes last here, as it does in every case that takes one.
                return new CrystalNotesViewModel(new ZodiacMapper(10), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), holder.savedStateHandle);
            }
            case 6: {
                // ResourceProvider tags 3 and 6 and AuthUseCase tag 6 all share the auth
                // repository provider. The two UserPropertySource objects over buildAuthSource are
                // separate instances.
                return new EditAccountViewModel(new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 3), new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 6), new UserFieldUpdater(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 6), holder.savedStateHandle);
            }
            case 7: {
                // Uses the same DispatchListener tag 12 over buildLocalStore as cases 0, 4 and 5.
                // Tag 12 is paired with the local store wherever it appears.
                return new EditCrystalNotesViewModel(new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), holder.savedStateHandle);
            }
            case 8: {
                // One handler object fills two constructor positions, so both roles act on shared
                // state. Creating a separate instance for each position would split that state.
                FilterRefreshHandler refreshHandler = new FilterRefreshHandler();
                // The auth.ImageSource gets its own CollectionRepository, distinct from the
                // repository passed just before it.
                return new FilterViewModel(new ResourceLookup(9), new ZodiacMapper(10), new ValidatorProvider(10), new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get()), new auth.ImageSource(new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get())), refreshHandler, refreshHandler, new ValidatorProvider(11), new ResourceLookup(11), new ZodiacMapper(12), holder.savedStateHandle);
            }
            case 9: {
                // Needs only the purchases wrapper from the view-model-level helper, so no
                // provider lookups happen for this index.
                return new GuideCollectionViewModel(ViewModelComponentImpl.buildPurchasesWrapper(holder));
            }
            case 10: {
                // Takes only the saved state handle and builds no other dependencies.
                return new GuidesViewModel(holder.savedStateHandle);
            }
            case 11: {
                // The remote config object from the provider goes to DispatchListener with tag 10.
                // Cases 0 and 4 pass the value of the same provider to AddCrystalHandler together
                // with the flag key.
                return new MainViewModel(new DispatchListener(holder.componentImpl.remoteConfigProvider.get(), 10), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new OfferingRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)));
            }
            // Dependencies are first gathered into locals because the alarm source takes the
            // variant-0 scheduler before the view model is created. The declaration order is the order of
            // MoreViewModel's parameters.
            case 12: {
                // Fetched and null-checked before anything else, because the first local, the
                // channel listener, wraps it.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(holder.componentImpl.module);
                Preconditions.checkNotNullFromProvides(context);
                DispatchListener channelListener = new DispatchListener(new W.j_2(null, new I1.k_2(context)), 6);
                PurchasesWrapper interactorA = ViewModelComponentImpl.buildPurchasesWrapper(holder);
                ResourceProvider interactorB = ViewModelComponentImpl.buildResourceProvider(holder);
                SessionUseCase purchaseStatusSource = new SessionUseCase(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                // Passed to the view model directly. The scheduler given to the alarm source
                // further down is a separate instance.
                NotificationScheduler notificationScheduler = new NotificationScheduler((NotificationDataSource) holder.componentImpl.notificationDataSourceProvider.get(), holder.componentImpl.buildRepositoryBundle());
                AuthUseCases jobRunner = new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 1);
                ImageSource remoteImageSource = new ImageSource(SingletonComponentImpl.buildRemoteSource(holder.componentImpl));
                UserPropertySource syncAuthDataSource = new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl));
                ImageSource bundleImageSource = new ImageSource(holder.componentImpl.buildRepositoryBundle());
                ResourceProvider resourceProvider = new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 0);
                // Comes from the singleton graph, unlike jobRunner above, which is built with tag
                // 1 over the auth repository provider.
                AuthUseCases componentJobRunner = component.buildJobRunner();
                ZodiacMapper zodiacMapper = new ZodiacMapper(11);
                PurchasesWrapper purchasesWrapper = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) holder.componentImpl.realmManagerProvider.get(), 0);
                RealmSignOut realmSignOut = new RealmSignOut((RealmManager) holder.componentImpl.realmManagerProvider.get(), 2);
                ResourceProvider accountResourceProvider = new ResourceProvider((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 3);
                AuthUseCase authUseCase = new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 3);
                // This is a second, separate SessionUseCase. The constructor takes two, in
                // the positions shown.
                SessionUseCase secondPurchaseStatusSource = new SessionUseCase(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                CalendarDependencies calendarDependencies = SingletonComponentImpl.buildRemoteSource(holder.componentImpl);
                NotificationScheduler moreNotificationScheduler = new NotificationScheduler((NotificationDataSource) holder.componentImpl.notificationDataSourceProvider.get(), holder.componentImpl.buildRepositoryBundle());
                // Reads the calendar events of the realm manager and schedules through the variant-0
                // scheduler.
                AlarmManagerSource moreDependencies = new AlarmManagerSource(moreNotificationScheduler, (RealmManager) holder.componentImpl.realmManagerProvider.get());
                // Same helper as in cases 2, 14 and 15. What it returns is decided in
                // ViewModelComponentImpl.
                ScheduleDefaultMoonPhaseNotificationsUseCase interactorC = ViewModelComponentImpl.buildCalendarEventBinding(holder);
                MoonCalendarSource moonPhaseMapper = new MoonCalendarSource(holder.componentImpl.buildRepositoryBundle());
                // Several locals share a type: two PurchasesWrapper, three ResourceProvider, two
                // ImageSource, two SessionUseCase and two AuthUseCases. The compiler therefore
                // cannot catch a swap among them, and the names are the only guide to their
                // positions.
                return new MoreViewModel(channelListener, interactorA, interactorB, purchaseStatusSource, notificationScheduler, jobRunner, remoteImageSource, syncAuthDataSource, bundleImageSource, resourceProvider, componentJobRunner, zodiacMapper, purchasesWrapper, syncUserDataSource, realmSignOut, accountResourceProvider, authUseCase, secondPurchaseStatusSource, moreDependencies, interactorC, moonPhaseMapper, holder.savedStateHandle);
            }
            case 13: {
                // RealmSignOut tag 0 matches case 2. The two users of CollectionRepository, the
                // auth.ImageSource and the last argument, each get their own instance.
                return new MyCollectionViewModel(ViewModelComponentImpl.buildPurchasesWrapper(holder), new RealmSignOut((RealmManager) holder.componentImpl.realmManagerProvider.get(), 0), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 1), new ZodiacMapper(10), new CustomCrystalUseCase((SyncNotifPrefsDataSource) SingletonComponentImpl.buildAuthRepository(holder.componentImpl).getApp()), new DispatchListener(new W.j_2(null, new GsonConverterAdapter()), 13), new UserCrystalRepository(SingletonComponentImpl.buildMetricsSource(holder.componentImpl), 0), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new auth.ImageSource(new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get())), new UserCrystalRepository(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new UserCrystalRepository(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new CollectionRepository((RealmManager) holder.componentImpl.realmManagerProvider.get()));
            }
            case 14: {
                // The coroutine scope is read from the singleton component's provider, as it is in
                // case 15. It is cast because the provider returns Object.
                return new NotificationViewModel((CoroutineScope) component.coroutineScopeProvider.get(), ViewModelComponentImpl.buildCalendarEventBinding(holder));
            }
            case 15: {
                // Builds its repository bundle and notification data source from component rather
                // than holder.componentImpl, the same way as the second scheduler in case 1.
                return new OnboardingViewModel((CoroutineScope) component.coroutineScopeProvider.get(), new providers.CrystalDetailSource(component.buildRepositoryBundle()), new SessionUseCase(SingletonComponentImpl.buildPreferences(holder.componentImpl)), ViewModelComponentImpl.buildCalendarEventBinding(holder), new NotificationScheduler((NotificationDataSource) component.notificationDataSourceProvider.get(), component.buildRepositoryBundle()));
            }
            case 16: {
                // LoginOperations appears twice as separate instances, and AuthUseCases appears
                // twice with tags 0 and 4, which are the only thing that tells them apart.
                return new ShortPaywallViewModel(new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 0), ViewModelComponentImpl.buildResourceProvider(holder), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 0), new SessionUseCase(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new RealmSignOut((RealmManager) holder.componentImpl.realmManagerProvider.get(), 1), new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 4));
            }
            case 17: {
                // Combines AuthUseCases tags 0 and 5 with AuthUseCase tag 4. Like case 12, it
                // takes its job runner from the singleton graph.
                return new VerifyEmailViewModel(new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 0), new UserPropertySource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), component.buildJobRunner(), new PurchasesWrapper(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.realmManagerProvider.get(), 0), new AuthUseCase((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 4), new AuthUseCases((AuthRepository) holder.componentImpl.authRepositoryProvider.get(), 5), new UserFieldUpdater(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)));
            }
            case 18: {
                // The smallest graph apart from cases 9 and 10: one preferences-backed session use
                // case and one offering repository over the sync scheduler.
                return new WelcomeViewModel(new SessionUseCase(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new OfferingRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)));
            }
            default:
                // Reports an index outside 0 to 18, with the boxed index as the error detail. A
                // misconfigured factory fails on its first get instead of returning null.
                throw new AssertionError(viewModelIndex);
        }
    }
}
