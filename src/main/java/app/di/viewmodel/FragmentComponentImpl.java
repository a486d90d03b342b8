/*
 * Serves as the fragment-level component for every fragment injector interface it implements, and
 * all of them are backed by one activity component. It keeps the ViewModelFactoryBuilder that
 * built it and reaches view model creation only through that builder. No injection method is
 * defined in this class, so its only behavior is handing fragments the same kind of view model
 * factory their activity gets.
 */
package app.di.viewmodel;

import app.presentation.handlers.AccountFragmentInjector;
import app.presentation.handlers.AddCrystalFragmentInjector;
import app.presentation.handlers.AuthFragmentInjector;
import app.presentation.handlers.CalendarComponent;
import app.presentation.handlers.CallbackMarker;
import app.presentation.handlers.CrystalCollectionFragmentInjector;
import app.presentation.handlers.CrystalDetailFragmentInjector;
import app.presentation.handlers.CrystalNotesFragmentInjector;
import app.presentation.handlers.EditAccountFragmentInjector;
import app.presentation.handlers.EditCrystalNotesFragmentInjector;
import app.presentation.handlers.FilterFragmentInjector;
import app.presentation.handlers.GuideCollectionFragmentInjector;
import app.presentation.handlers.GuidesFragmentInjector;
import app.presentation.handlers.MoreFragmentInjector;
import app.presentation.handlers.MyCollectionFragmentInjector;
import app.presentation.handlers.NotesFragmentInjector;
import app.presentation.handlers.NotificationFragmentInjector;
import app.presentation.handlers.OnboardingFragmentInjector;
import app.presentation.handlers.ShortPaywallComponent;
import app.presentation.handlers.VerifyEmailFragmentInjector;
import app.presentation.handlers.WelcomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class FragmentComponentImpl implements AddCrystalFragmentInjector, AuthFragmentInjector, CalendarComponent,
        CrystalCollectionFragmentInjector, CrystalDetailFragmentInjector, CrystalNotesFragmentInjector, EditAccountFragmentInjector,
        AccountFragmentInjector, NotesFragmentInjector,
        EditCrystalNotesFragmentInjector, FilterFragmentInjector, GuideCollectionFragmentInjector, GuidesFragmentInjector,
        MoreFragmentInjector, MyCollectionFragmentInjector, NotificationFragmentInjector, OnboardingFragmentInjector,
        ShortPaywallComponent, VerifyEmailFragmentInjector,
        CallbackMarker,
        WelcomeFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    /**
     * The activity component that created this one; that component's fragment builder makes a new
     * FragmentComponentImpl on each build, and all of them share this reference.
     */
    public final ViewModelFactoryBuilder componentImpl;

    public FragmentComponentImpl(ViewModelFactoryBuilder viewModelFactoryBuilder) {
        this.componentImpl = viewModelFactoryBuilder;
    }

    // Fragments share the view model keys and builder of their activity component.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // viewModelFactories builds a new key map and a new nested builder on each call, so every
        // call here returns a new InternalFactoryFactory.
        return componentImpl.viewModelFactories();
    }
}
