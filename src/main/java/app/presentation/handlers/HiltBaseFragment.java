/*
 * Gives a fragment a lazily built component object and a wrapped context, and serves two
 * subclasses through one variant number. The first onAttach call, with an activity or with a
 * context, builds the context wrapper once. On that first pass it also fetches generatedComponent()
 * and casts it to the variant's component type, and the injected flag keeps this from running again.
 * getContext() and onGetLayoutInflater both use the same wrapper, and generatedComponent() creates
 * its FragmentComponentManager under a lock the first time it is asked.
 */
package app.presentation.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

// import com.norlanor.norlanor.presentation.fragments.CalendarFragment; (comes with the calendar screen)
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment;

// Shared Hilt base: variant 0 serves CalendarFragment, any other variant ShortPaywallFragment.
public abstract class HiltBaseFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once by the init methods and reused afterwards; getContext() returns it in place of the base
     * context.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix on the base context. While it is false and the base context is
     * null, getContext()
     * returns null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so that the unlocked null check in ensureComponent sees a fully published value
     * written by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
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
     * saw null from each creating a FragmentComponentManager. Once the field is set, every later call skips the lock.
     */
    private Object ensureComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The flag stays true on a first attach. It becomes false only when a wrapper already
        // exists and its activity is not this activity.
        boolean isTrue = true;
        if (contextWrapper != null) {
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
                isTrue = false;
            }
        }
        dagger.hilt.internal.Preconditions.checkState(isTrue, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        switch (variant) {
            case 0:
                initCalendarContext();
                // Both onAttach forms share this flag, so whichever runs first does the lookup and cast, and
                // the other skips them.
                if (!injected) {
                    injected = true;
                    // Nothing is injected into the fragment; only the component and cast are resolved.
                    CalendarComponent component = (CalendarComponent) generatedComponent();
                    // CalendarFragment fragment = (CalendarFragment) this; (comes with the calendar screen)
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) generatedComponent();
                    ShortPaywallFragment fragment = (ShortPaywallFragment) this;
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
                    // CalendarFragment fragment = (CalendarFragment) this; (comes with the calendar screen)
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) generatedComponent();
                    ShortPaywallFragment fragment = (ShortPaywallFragment) this;
                }
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater this fragment hands out is a clone whose context is a new FragmentContextWrapper,
        // built from the original inflater and this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Every caller, the attach-time casts included, gets its object from the same manager, which
        // is created on first use.
        return this.ensureComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Same body as initCalendarContext. The null check turns repeat calls into no-ops, so the
     * first call fixes both the wrapper and the flag.
     */
    public void initShortPaywallContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void initCalendarContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
