package app.di.viewmodel;

import android.app.Activity;

import androidx.lifecycle.e0_2;

import com.norlanor.norlanor.presentation.MainActivity;

import java.util.Set;

/**
 * Base for Hilt-injected activities; the component manager is created lazily on first use.
 */
public abstract class HiltActivityBase extends g.f_2 implements K6.b_2 {

    public final Object lock = new Object();
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    public boolean injected = false;

    public HiltActivityBase() {
        // Member injection runs once a context becomes available.
        l(new ActivityContextListener((MainActivity) this, 0));
    }

    @Override
    public final Object c() {
        // Double-checked locking; volatile on the field makes the published manager visible to
        // other threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final e0_2 d() {
        e0_2 defaultProviderFactory = super.d();
        // View models listed by the activity component are built by Hilt; other keys fall back to
        // the default factory.
        t1.r_2 viewModelComponent =
                ((ViewModelFactoryBuilder) (I6.a) com.bumptech.glide.d_2.u(this,
                        I6.a.class)).viewModelFactories();
        // Fails with a null pointer error if the default factory is missing.
        defaultProviderFactory.getClass();
        t1.r_2 componentBuilder = (t1.r_2) viewModelComponent.c;
        Set keys = (Set) viewModelComponent.b;
        return new I6.e_2(keys, defaultProviderFactory, componentBuilder);
    }
}
