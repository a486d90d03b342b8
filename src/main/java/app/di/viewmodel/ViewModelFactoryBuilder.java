/*
 * Acts as the activity component: ActivityContextListener casts it to MainActivityInjector to
 * reach the singleton component, and it hands out fragment components and Hilt's default view
 * model factory. viewModelFactories pairs a set of view model classes, loaded by name, with a
 * builder that creates a ViewModelComponentImpl on demand from the singleton and retained
 * components this object was built with.
 */
package app.di.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import java.util.HashMap;
import java.util.Map;

public final class ViewModelFactoryBuilder implements MainActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Read directly by ActivityContextListener during MainActivity injection.
     */
    public final SingletonComponentImpl singletonComponent;
    /**
     * Passed into every ViewModelComponentImpl built here.
     */
    public final ActivityRetainedComponent activityRetainedComponent;
    public final ViewModelFactoryBuilder self;

    public ViewModelFactoryBuilder(SingletonComponentImpl singletonComponentImpl,
                                       ActivityRetainedComponent activityRetainedComponent) {
        this.self = this;
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Does all its work on every call: 19 Class.forName lookups, a new map and a new nested
     * builder.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory viewModelFactories() {
        String[] names = {
                "com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.AuthViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel",
                "com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel",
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
                "com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel"};
        // Every value is true; Hilt's factory builds the classes in this key set and hands others
        // to the default factory.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        try {
            for (String name : names) {
                // Loading by name means a renamed or removed view model class fails here at
                // runtime rather than at compile time.
                keys.put(Class.forName(name), true);
            }
        } catch (ClassNotFoundException e) {
            // A single missing class stops the whole map: the exception is rethrown unchecked, and
            // no factory is returned.
            throw new IllegalStateException(e);
        }
        // The nested builder carries the parents needed to build a view model component on demand;
        // Hilt's factory pairs it with the key set.
        ViewModelComponentBuilder nested = new ViewModelComponentBuilder() {
            // Starts as null and stays null if savedStateHandle is never called before build.
            SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is ignored, so the built component has no access to it.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build makes a new ViewModelComponentImpl, so each view model gets its own
                // factories and handle while sharing both parent components.
                return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
            }
        };
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, nested);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelFactories();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment passed in is ignored, and each build returns a new FragmentComponentImpl
        // tied to this activity component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(self);
            }
        };
    }
}
