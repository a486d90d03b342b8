package app.di.viewmodel;

import K3.Q0_2;

import java.util.concurrent.Executors;

/**
 * Provider whose kind selects which object get returns; kinds from 10 up all return the kind-0
 * d3.b_2 variant. Kind 0 is the retained lifecycle of an activity-retained component.
 */
public final class SingletonProvider implements javax.inject.Provider {

    public final int kind;

    public SingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Each call builds a new instance; any caching comes from the wrapper around this
                // provider.
                return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

            case 1:
                return new H5.d_2();

            case 2:
                return new H5.h();

            case 3:
                return new H5.m_2();

            case 4:
                return new P5.i_2(4);

            case 5:
                return new Q0_2(Executors.newSingleThreadExecutor(), 1);

            case 6:
                // Fixed event stream name for the data transport library.
                return "com.google.android.datatransport.events";

            case 7:
                b3.l_2 cct = b3.l_2.d;
                return cct;

            case 8:
                b3.a jsonTransport = b3.a.f;
                return jsonTransport;

            case 9:
                return new d3.b_2(1);

            default:
                return new d3.b_2(0);
        }
    }
}
