package app.di.viewmodel;

/**
 * Component that lives across configuration changes of one activity.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.internal.managers.a,
        dagger.hilt.android.internal.managers.e_2, K6.a {

    public final SingletonComponentImpl singletonComponent;
    public final p8.a provider;
    public final ActivityRetainedComponent self;

    public ActivityRetainedComponent(SingletonComponentImpl singletonComponentImpl) {
        this.self = this;
        this.singletonComponent = singletonComponentImpl;

        // Wrapped by L6.a.a so the kind-0 object is presumably created once per retained
        // component.
        this.provider = L6.a.a(new SingletonProvider(0));
    }
}
