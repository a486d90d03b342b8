package app.di.viewmodel;

import android.content.Context;

import async.AppScope;
import app.model.attributes.ZodiacMapper;
import app.auth.AuthRepository;
import builder.RealmValueBuilder;
import calendar.CalendarDependencies;
import channel.NotificationChannelFactory;
import common.AuthUseCase;
import common.JobRunner;
import common.ResourceProvider;
import app.purchases.auth.RemoteConfigProvider;
import context.ViewModelCImpl;
import core.InstanceProvider;
import app.crystal.sync.SyncOwnedCrystalDataSource;
import data.CollectionRepository;
import data.CrystalApi;
import data.CrystalCatalog;
import db.CrystalDao;
import detail.CrystalDetailSource;
import app.util.MultiTypeHolder;
import local.CrystalLocalSource;
import moon.MoonPhaseMapper;
import more.MoreDependencies;
import app.sync2.MultiplexedHolder;
import notifications.NotificationScheduler;
import purchases.LoginOperations;
import purchases.PurchaseStatusSource;
import purchases.PurchasesWrapper;
import app.realm.NotificationDataSource;
import app.realm.RealmManager;
import repo.CalendarLocalRepository;
import repo.CalendarRepositories;
import app.resources.ResourceLookup;
import search.ImageSource;
import app.shared.RealmBootstrap;
import startup.AppStartRepository;
import startup.AuthRemoteSource;
import startup.CalendarOpenTracker;
import app.support.DispatchListener;
import app.sync.RealmSignOut;
import app.sync.SyncNotifPrefsDataSource;
import app.sync.SyncUserDataSource;
import usersync.SyncAuthDataSource;
import app.sync4.SyncNorlanorUserDataSource;
import usersync.SyncVerifiedDataSource;
import util.CalendarEventBinding;
import util.ClockProvider;
import util.GsonConverterAdapter;
import validation.ValidatorProvider;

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
 * Supplies one view model per call to get(), chosen by the fixed viewModelIndex given at
 * construction. Valid indices are 0 to 18; anything else fails only when get() runs, not when the
 * factory is built.
 */
public final class ViewModelFactory implements InstanceProvider {
    /**
     * Read directly by some cases (14, 15, 17 and parts of 1, 12), while most dependencies come
     * through holder.componentImpl. Keep each argument on the source it uses now.
     */
    public final SingletonComponentImpl component;
    /**
     * Gives access to the saved state handle and to the buildInteractor helpers that several cases
     * share.
     */
    public final ViewModelComponentImpl holder;
    /**
     * Each value maps to exactly one case in get(). Renumbering a case sends callers that hold the
     * old index to a different view model.
     */
    public final int viewModelIndex;

    /**
     * No argument is checked here. A null component or holder only surfaces inside get(), in a
     * case that dereferences it.
     */
    public ViewModelFactory(SingletonComponentImpl component, ViewModelComponentImpl holder, int viewModelIndex) {
        this.component = component;
        this.holder = holder;
        this.viewModelIndex = viewModelIndex;
    }

    // Builds a new instance of the view model selected by viewModelIndex.
    @Override
    public final Object get() {
        // Every call builds the whole graph again. Two calls with the same index return two
        // independent view models with no shared dependency objects, except whatever the
        // dataProvider getters or build helpers themselves return.
        switch (viewModelIndex) {
            // Arguments are positional, and several have the same type (CrystalApi,
            // CrystalCatalog, CollectionRepository and others appear many times). Swapping two of
            // them still compiles, so the order must follow the constructor exactly.
            case 0: {
                return new AddCrystalViewModel(new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new ImageSource(new RealmValueBuilder(new GsonConverterAdapter(new RealmBootstrap()), 25)), new CrystalDao(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new SyncOwnedCrystalDataSource(SingletonComponentImpl.buildImageLoader(holder.componentImpl)), new CrystalLocalSource(SingletonComponentImpl.buildNotifier(holder.componentImpl)), new ResourceLookup(9), new AuthRemoteSource(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), ViewModelComponentImpl.buildInteractorB(holder), new ZodiacMapper(10), new DispatchListener(new RealmValueBuilder(new GsonConverterAdapter(new RealmBootstrap()), 25), 13), new CrystalDetailSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiplexedHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 2), new ClockProvider(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ValidatorProvider(10), new CrystalDetailSource(new RealmValueBuilder((RemoteConfigProvider) holder.componentImpl.dataProviderI.get())), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalDao(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new SyncOwnedCrystalDataSource(SingletonComponentImpl.buildImageLoader(holder.componentImpl)), new CrystalCatalog(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalLocalSource(SingletonComponentImpl.buildNotifier(holder.componentImpl)), new ValidatorProvider(11), new ResourceLookup(11), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalCatalog(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalCatalog(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new ZodiacMapper(12), holder.savedStateHandle);
            }
            // The integer passed to AuthUseCase, ResourceProvider, JobRunner and the sync sources
            // selects which variant is built. Constructing the same class with a different number
            // is not interchangeable.
            case 1: {
                // One NotificationScheduler here is built from holder.componentImpl and the other
                // from component. The two sources are kept apart on purpose in the argument list,
                // not merged.
                return new AuthViewModel(new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new ValidatorProvider(9), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 0), new NotificationScheduler((NotificationDataSource) holder.componentImpl.dataProviderF.get(), holder.componentImpl.buildRepositoryBundle(), 1), new CrystalDetailSource(component.buildRepositoryBundle()), new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 2), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 2), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new SyncUserDataSource((RealmManager) holder.componentImpl.dataProviderE.get(), 1), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.dataProviderE.get(), 1), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.dataProviderE.get(), 0), new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 3), new NotificationScheduler((NotificationDataSource) component.dataProviderF.get(), component.buildRepositoryBundle(), 2), new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 4), new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 5), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 5), new SyncVerifiedDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncVerifiedDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)));
            }
            case 2: {
                return new CalendarViewModel(ViewModelComponentImpl.buildInteractorA(holder), new RealmSignOut((RealmManager) holder.componentImpl.dataProviderE.get(), 0), new CrystalDetailSource(SingletonComponentImpl.buildClock(holder.componentImpl)), new CalendarRepositories(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new AuthRemoteSource(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ImageSource(SingletonComponentImpl.buildContextHelper(holder.componentImpl)), new DispatchListener(SingletonComponentImpl.buildContextHelper(holder.componentImpl), 8), new CrystalDetailSource(SingletonComponentImpl.buildContextHelper(holder.componentImpl)), new CalendarLocalRepository(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new CalendarRepositories(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), new ResourceLookup(10), new CalendarLocalRepository(SingletonComponentImpl.buildRemoteSource(holder.componentImpl)), ViewModelComponentImpl.buildInteractorC(holder), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ZodiacMapper(12));
            }
            // This case takes holder.savedStateHandle, so its state comes from the navigation or
            // saved-instance arguments of its owner.
            case 3: {
                return new CrystalCollectionViewModel(ViewModelComponentImpl.buildInteractorA(holder), ViewModelComponentImpl.buildInteractorB(holder), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ZodiacMapper(10), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), holder.savedStateHandle);
            }
            // Only cases 4 and 12 need the Android context. It is passed to ViewModelCImpl.check
            // before NotificationChannelFactory receives it, so that check must stay ahead of the
            // channel listener's construction.
            case 4: {
                Context context = holder.componentImpl.module.context;
                ViewModelCImpl.check(context);
                // The DispatchListener built on NotificationChannelFactory(context, 5) with 26 and
                // 6 matches the one in case 12. Changing those numbers in one place and not the
                // other makes the two screens' listeners differ.
                return new CrystalDetailViewModel(new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new ImageSource(new RealmValueBuilder(new GsonConverterAdapter(new RealmBootstrap()), 25)), new CrystalDao(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new SyncOwnedCrystalDataSource(SingletonComponentImpl.buildImageLoader(holder.componentImpl)), new CrystalLocalSource(SingletonComponentImpl.buildNotifier(holder.componentImpl)), new DispatchListener(new RealmValueBuilder(new NotificationChannelFactory(context, 5), 26), 6), new ResourceLookup(9), ViewModelComponentImpl.buildInteractorA(holder), ViewModelComponentImpl.buildInteractorB(holder), new ZodiacMapper(10), new CrystalCatalog(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new DispatchListener(new RealmValueBuilder(new GsonConverterAdapter(new RealmBootstrap()), 25), 13), new CrystalDetailSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiplexedHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 2), new ClockProvider(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ValidatorProvider(10), new ImageSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiTypeHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new MultiplexedHolder(SingletonComponentImpl.buildNotifier(holder.componentImpl), 5), new CrystalDetailSource(new RealmValueBuilder((RemoteConfigProvider) holder.componentImpl.dataProviderI.get())), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CalendarOpenTracker(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new ValidatorProvider(11), new ResourceLookup(11), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new ZodiacMapper(12), holder.savedStateHandle);
            }
            case 5: {
                return new CrystalNotesViewModel(new ZodiacMapper(10), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), new CrystalApi(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), holder.savedStateHandle);
            }
            case 6: {
                return new EditAccountViewModel(new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 3), new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 6), new SyncVerifiedDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 6), holder.savedStateHandle);
            }
            case 7: {
                return new EditCrystalNotesViewModel(new DispatchListener(SingletonComponentImpl.buildLocalStore(holder.componentImpl), 12), new CrystalDetailSource(SingletonComponentImpl.buildLocalStore(holder.componentImpl)), holder.savedStateHandle);
            }
            case 8: {
                return new FilterViewModel(new ResourceLookup(9), new ZodiacMapper(10), new ValidatorProvider(10), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new ImageSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiTypeHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new MultiplexedHolder(SingletonComponentImpl.buildNotifier(holder.componentImpl), 5), new ValidatorProvider(11), new ResourceLookup(11), new ZodiacMapper(12), holder.savedStateHandle);
            }
            // Needs only the shared interactor A. It gets no saved state handle, so it cannot read
            // navigation arguments.
            case 9: {
                return new GuideCollectionViewModel(ViewModelComponentImpl.buildInteractorA(holder));
            }
            // Depends on nothing but the saved state handle.
            case 10: {
                return new GuidesViewModel(holder.savedStateHandle);
            }
            // This DispatchListener is built with 10 over the remote-config builder. That
            // combination is not the same as the 12 or 13 listeners used elsewhere.
            case 11: {
                return new MainViewModel(new DispatchListener(new RealmValueBuilder((RemoteConfigProvider) holder.componentImpl.dataProviderI.get()), 10), new AppStartRepository(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)), new AuthRemoteSource(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)));
            }
            // Dependencies are first gathered into locals because MoreDependencies must be filled
            // in before the view model is created. The declaration order is the order of
            // MoreViewModel's parameters.
            case 12: {
                Context context = holder.componentImpl.module.context;
                ViewModelCImpl.check(context);
                DispatchListener channelListener = new DispatchListener(new RealmValueBuilder(new NotificationChannelFactory(context, 5), 26), 6);
                PurchasesWrapper interactorA = ViewModelComponentImpl.buildInteractorA(holder);
                ResourceProvider interactorB = ViewModelComponentImpl.buildInteractorB(holder);
                PurchaseStatusSource purchaseStatusSource = new PurchaseStatusSource(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                NotificationScheduler notificationScheduler = new NotificationScheduler((NotificationDataSource) holder.componentImpl.dataProviderF.get(), holder.componentImpl.buildRepositoryBundle(), 1);
                JobRunner jobRunner = new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 1);
                ImageSource remoteImageSource = new ImageSource(SingletonComponentImpl.buildRemoteSource(holder.componentImpl));
                SyncAuthDataSource syncAuthDataSource = new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl));
                ImageSource bundleImageSource = new ImageSource(holder.componentImpl.buildRepositoryBundle());
                ResourceProvider resourceProvider = new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 0);
                // Comes from component.buildJobRunner(), unlike jobRunner above. These are
                // separate objects and must not be swapped.
                JobRunner componentJobRunner = component.buildJobRunner();
                ZodiacMapper zodiacMapper = new ZodiacMapper(11);
                PurchasesWrapper purchasesWrapper = new PurchasesWrapper(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                SyncUserDataSource syncUserDataSource = new SyncUserDataSource((RealmManager) holder.componentImpl.dataProviderE.get(), 0);
                RealmSignOut realmSignOut = new RealmSignOut((RealmManager) holder.componentImpl.dataProviderE.get(), 2);
                ResourceProvider accountResourceProvider = new ResourceProvider((AuthRepository) holder.componentImpl.dataProviderG.get(), 3);
                AuthUseCase authUseCase = new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 3);
                // This is a second, separate PurchaseStatusSource. The constructor takes two, in
                // the positions shown.
                PurchaseStatusSource secondPurchaseStatusSource = new PurchaseStatusSource(SingletonComponentImpl.buildPreferences(holder.componentImpl));
                CalendarDependencies calendarDependencies = SingletonComponentImpl.buildRemoteSource(holder.componentImpl);
                // Built with variant 0, while notificationScheduler above uses 1. Only this one is
                // stored in moreDependencies.
                NotificationScheduler moreNotificationScheduler = new NotificationScheduler((NotificationDataSource) holder.componentImpl.dataProviderF.get(), holder.componentImpl.buildRepositoryBundle(), 0);
                // Filled by field assignment right after it is built. Both fields are set before
                // MoreViewModel receives the object, so it never sees them null from this path.
                MoreDependencies moreDependencies = new MoreDependencies();
                moreDependencies.calendarDependencies = calendarDependencies;
                moreDependencies.notificationScheduler = moreNotificationScheduler;
                CalendarEventBinding interactorC = ViewModelComponentImpl.buildInteractorC(holder);
                MoonPhaseMapper moonPhaseMapper = new MoonPhaseMapper(holder.componentImpl.buildRepositoryBundle());
                return new MoreViewModel(channelListener, interactorA, interactorB, purchaseStatusSource, notificationScheduler, jobRunner, remoteImageSource, syncAuthDataSource, bundleImageSource, resourceProvider, componentJobRunner, zodiacMapper, purchasesWrapper, syncUserDataSource, realmSignOut, accountResourceProvider, authUseCase, secondPurchaseStatusSource, moreDependencies, interactorC, moonPhaseMapper, holder.savedStateHandle);
            }
            case 13: {
                return new MyCollectionViewModel(ViewModelComponentImpl.buildInteractorA(holder), new RealmSignOut((RealmManager) holder.componentImpl.dataProviderE.get(), 0), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 1), new ZodiacMapper(10), new CrystalCatalog(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)), new DispatchListener(new RealmValueBuilder(new GsonConverterAdapter(new RealmBootstrap()), 25), 13), new CrystalDetailSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiplexedHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 2), new ClockProvider(SingletonComponentImpl.buildNotifier(holder.componentImpl), 2), new ImageSource(SingletonComponentImpl.buildMetricsSource(holder.componentImpl)), new MultiTypeHolder(SingletonComponentImpl.buildImageLoader(holder.componentImpl), 1), new MultiplexedHolder(SingletonComponentImpl.buildNotifier(holder.componentImpl), 5), new CollectionRepository(SingletonComponentImpl.buildAuthRepository(holder.componentImpl)));
            }
            // The AppScope comes from component and is not recreated per view model, so work
            // launched on it can outlive this view model.
            case 14: {
                return new NotificationViewModel((AppScope) component.dataProviderC.get(), ViewModelComponentImpl.buildInteractorC(holder));
            }
            // Shares the AppScope from component with case 14. The NotificationScheduler here also
            // comes from component, not holder.componentImpl.
            case 15: {
                return new OnboardingViewModel((AppScope) component.dataProviderC.get(), new CrystalDetailSource(component.buildRepositoryBundle()), new PurchaseStatusSource(SingletonComponentImpl.buildPreferences(holder.componentImpl)), ViewModelComponentImpl.buildInteractorC(holder), new NotificationScheduler((NotificationDataSource) component.dataProviderF.get(), component.buildRepositoryBundle(), 2));
            }
            case 16: {
                return new ShortPaywallViewModel(new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 0), ViewModelComponentImpl.buildInteractorB(holder), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 0), new PurchaseStatusSource(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new LoginOperations(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new RealmSignOut((RealmManager) holder.componentImpl.dataProviderE.get(), 1), new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 4));
            }
            case 17: {
                return new VerifyEmailViewModel(new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 0), new SyncAuthDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), component.buildJobRunner(), new PurchasesWrapper(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new SyncNotifPrefsDataSource((RealmManager) holder.componentImpl.dataProviderE.get(), 0), new AuthUseCase((AuthRepository) holder.componentImpl.dataProviderG.get(), 4), new JobRunner((AuthRepository) holder.componentImpl.dataProviderG.get(), 5), new SyncVerifiedDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)), new SyncNorlanorUserDataSource(SingletonComponentImpl.buildAuthSource(holder.componentImpl)));
            }
            case 18: {
                return new WelcomeViewModel(new PurchaseStatusSource(SingletonComponentImpl.buildPreferences(holder.componentImpl)), new AuthRemoteSource(SingletonComponentImpl.buildSyncScheduler(holder.componentImpl)));
            }
            // Any index outside 0 to 18 ends here. The AssertionError carries the bad index, and
            // no view model is returned.
            default:
                throw new AssertionError(viewModelIndex);
        }
    }
}
