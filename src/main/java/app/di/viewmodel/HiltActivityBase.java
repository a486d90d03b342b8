/*
 * Base activity that owns the lazily built activity component, registers member injection, and
 * routes default view model creation through Hilt's factories.
 */
package app.di.viewmodel;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norlanor.norlanor.presentation.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Monitor for the double-checked creation in generatedComponent; componentManager is volatile
     * so that other threads see a fully built manager.
     */
    public final Object lock = new Object();
    public volatile ActivityComponentManager componentManager;

    /**
     * Set by the kind-0 ActivityContextListener before it assigns any injected field.
     */
    public boolean injected = false;

    public HiltActivityBase() {
        // Member injection runs once a context becomes available.
        addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, 0));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory builds the classes in the view model key set and hands every other
        // class to the AppCompatActivity factory it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
