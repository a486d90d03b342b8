/*
 * Implements the activity-retained component, which sits between the singleton component and each
 * activity component. It holds the singleton component, lazily supplies one retained lifecycle per
 * instance, and builds ViewModelFactoryBuilder activity components that share both parents.
 */
package app.di.viewmodel;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {

    public final SingletonComponentImpl singletonComponent;
    /**
     * Supplies the RetainedLifecycleImpl that SingletonProvider builds for kind 0.
     */
    public final Provider provider;
    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(SingletonComponentImpl singletonComponentImpl) {
        this.self = this;
        this.singletonComponent = singletonComponentImpl;

        // Wrapped by DoubleCheck so the kind-0 lifecycle is created once per retained component.
        this.provider = DoubleCheck.provider(new SingletonProvider(0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    // The activity component of each activity instance; the activity itself is not kept.
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A fresh builder is made on each call; it holds no state, so build can be called on it
        // more than once.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build call returns a new activity component, while singletonComponent and
                // this retained component are shared by all of them.
                return new ViewModelFactoryBuilder(singletonComponent, self);
            }
        };
    }
}
