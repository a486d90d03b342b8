/*
 * Gives a fragment a lazily built component object and a wrapped context, and serves two
 * subclasses through one variant number. The first attach call, either D with an activity or E
 * with a context, builds the context wrapper once. On that first pass it also fetches c() and
 * casts it to the variant's component type, and the injected flag keeps this from running again.
 * o() and K both use the same wrapper, and c() creates its f_2 object under a lock the first time
 * it is asked.
 */
package app.presentation.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.norlanor.norlanor.presentation.fragments.CalendarFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Shared Hilt base: variant 0 serves CalendarFragment, any other variant ShortPaywallFragment.
public abstract class HiltBaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by the init methods and reused afterwards; o() returns it in place of the base
     * context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from C3.h.x on the base context. While it is false and the base context is null, o()
     * returns null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so that the unlocked null check in ensureComponent sees a fully published value
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final int variant;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Variant 0 expects the subclass to be CalendarFragment, and any other value expects
     * ShortPaywallFragment; a mismatch makes the attach-time cast throw ClassCastException.
     */
    public HiltBaseFragment(int variant) {
        super();
        this.variant = variant;
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each creating an f_2. Once the field is set, every later call skips the lock.
     */
    private Object ensureComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The flag stays true on a first attach. It becomes false only when a wrapper already
        // exists and its f_2.b result is not this activity.
        boolean isTrue = true;
        if (contextWrapper != null) {
            if (FragmentComponentManager.findActivity(contextWrapper) != activity) {
                isTrue = false;
            }
        }
        Preconditions.checkState(isTrue, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        switch (variant) {
            case 0:
                initCalendarContext();
                // D and E share this flag, so whichever runs first does the lookup and cast, and
                // the other skips them.
                if (!injected) {
                    injected = true;
                    // Nothing is injected into the fragment; only the component and cast are resolved.
                    CalendarComponent component = (CalendarComponent) generatedComponent();
                    CalendarFragment fragment = (CalendarFragment) this;
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) generatedComponent();
                    // ShortPaywallFragment fragment = (ShortPaywallFragment) this; (back with the paywall screen)
                }
                return;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        switch (variant) {
            case 0:
                initCalendarContext();
                if (!injected) {
                    injected = true;
                    CalendarComponent component = (CalendarComponent) generatedComponent();
                    CalendarFragment fragment = (CalendarFragment) this;
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) generatedComponent();
                    // ShortPaywallFragment fragment = (ShortPaywallFragment) this; (back with the paywall screen)
                }
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater this fragment hands out is a clone whose context is a new managers.h,
        // built from the original inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Every caller, the attach-time casts included, gets its object from the same f_2, which
        // is created on first use.
        return this.ensureComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Same body as initCalendarContext. The null check turns repeat calls into no-ops, so the
     * first call fixes both the wrapper and the flag.
     */
    public void initShortPaywallContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initCalendarContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false this returns null. Otherwise it makes sure the
        // wrapper exists and returns it, even when the base context is null but the flag is true.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        } else {
            switch (variant) {
                case 0:
                    this.initCalendarContext();
                    break;
                default:
                    this.initShortPaywallContext();
                    break;
            }
            return this.contextWrapper;
        }
    }

}
