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
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment;

// Shared Hilt base: variant 0 serves CalendarFragment, any other variant ShortPaywallFragment.
public abstract class HiltBaseFragment extends androidx.fragment.app.y_2 implements K6.b_2 {
    /**
     * Created once by the init methods and reused afterwards; o() returns it in place of the base
     * context.
     */
    public dagger.hilt.android.internal.managers.h contextWrapper;
    /**
     * Set from C3.h.x on the base context. While it is false and the base context is null, o()
     * returns null.
     */
    public boolean contextFixDisabled;
    /**
     * volatile so that the unlocked null check in ensureComponent sees a fully published value
     * written by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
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
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final void D(Activity activity) {
        this.L = true;
        dagger.hilt.android.internal.managers.h contextWrapper = this.contextWrapper;
        // The flag stays true on a first attach. It becomes false only when a wrapper already
        // exists and its f_2.b result is not this activity.
        boolean isTrue = true;
        if (contextWrapper != null) {
            if (dagger.hilt.android.internal.managers.f_2.b(contextWrapper) != activity) {
                isTrue = false;
            }
        }
        m5.v0_2.j(isTrue, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        switch (variant) {
            case 0:
                initCalendarContext();
                // D and E share this flag, so whichever runs first does the lookup and cast, and
                // the other skips them.
                if (!injected) {
                    injected = true;
                    // Nothing is injected into the fragment; only the component and cast are resolved.
                    CalendarComponent component = (CalendarComponent) c();
                    CalendarFragment fragment = (CalendarFragment) this;
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) c();
                    ShortPaywallFragment fragment = (ShortPaywallFragment) this;
                }
                return;
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        switch (variant) {
            case 0:
                initCalendarContext();
                if (!injected) {
                    injected = true;
                    CalendarComponent component = (CalendarComponent) c();
                    CalendarFragment fragment = (CalendarFragment) this;
                }
                return;
            default:
                initShortPaywallContext();
                if (!injected) {
                    injected = true;
                    ShortPaywallComponent component = (ShortPaywallComponent) c();
                    ShortPaywallFragment fragment = (ShortPaywallFragment) this;
                }
                return;
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.K(savedInstanceState);
        // Every inflater this fragment hands out is a clone whose context is a new managers.h,
        // built from the original inflater and this fragment.
        return inflater.cloneInContext((Context)(new dagger.hilt.android.internal.managers.h(inflater, this)));
    }

    @Override
    public final Object c() {
        // Every caller, the attach-time casts included, gets its object from the same f_2, which
        // is created on first use.
        return this.ensureComponent();
    }

    @Override
    public final androidx.lifecycle.e0_2 d() {
        return N4.b_2.o(this, super.d());
    }

    /**
     * Same body as initCalendarContext. The null check turns repeat calls into no-ops, so the
     * first call fixes both the wrapper and the flag.
     */
    public void initShortPaywallContext() {
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new dagger.hilt.android.internal.managers.h(context, this);
            this.contextFixDisabled = C3.h.x(super.o());
        }
    }

    public void initCalendarContext() {
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new dagger.hilt.android.internal.managers.h(context, this);
            this.contextFixDisabled = C3.h.x(super.o());
        }
    }

    @Override
    public final Context o() {
        // With no base context and the flag false this returns null. Otherwise it makes sure the
        // wrapper exists and returns it, even when the base context is null but the flag is true.
        if (super.o() == null && !this.contextFixDisabled) {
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
