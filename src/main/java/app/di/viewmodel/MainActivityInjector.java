package app.di.viewmodel;

/**
 * Members injector of MainActivity (Hilt's generated injector interface); the activity component
 * implements it and ActivityContextListener does the injection.
 */
public interface MainActivityInjector {
}
