package app.di.viewmodel;

/**
 * Activity-level component; it keeps both parent components so view model factories can reach
 * singleton and retained bindings.
 */
public final class ViewModelFactoryBuilder implements MainActivityInjector, I6.a,
        dagger.hilt.android.internal.managers.g_2, K6.a {

    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final ViewModelFactoryBuilder self;

    public ViewModelFactoryBuilder(SingletonComponentImpl singletonComponentImpl,
                                       ActivityRetainedComponent activityRetainedComponent) {
        // Self reference lets generated providers reach this component without extra wiring.
        this.self = this;
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    public final t1.r_2 viewModelFactories() {
        // Keys are the fully qualified names of every view model this component can build; a view
        // model missing here is not served by the Hilt factory, so each new one must be added.
        D4.o_2 keys = D4.o_2.r(
                "com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.AuthViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel",
                new String[]{"com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.EditCrystalNotesViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.FilterViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.GuidesViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.MainViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.MoreViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel"});
        // The nested holder carries the parents needed to build a view model component on demand;
        // the outer holder pairs it with the key set, which HiltActivityBase.d reads back as its c
        // and b fields.
        t1.r_2 nested = new t1.r_2(3, this.singletonComponent, this.activityRetainedComponent);
        return new t1.r_2(6, keys, nested);
    }
}
