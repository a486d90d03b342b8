/*
 * Copies Boolean emissions into one of two state flows of ShortPaywallViewModel: kind 0 writes
 * isRestoring, and any other kind writes isPurchased. Each write reads the current value and hands
 * it to updateState as the expected value, repeating until updateState reports success, so a
 * concurrent change between the read and the write makes the loop retry instead of being
 * overwritten.
 */
package app.viewmodel.coroutines;

import coroutines.Continuation;
import flow.FlowCollector;
import flow.StateFlowImpl;
import flowinternal.NullSurrogate;

import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel;

import kotlin.Unit;

public final class ShortPaywallCollector implements FlowCollector {
    public final int kind;
    public final ShortPaywallViewModel viewModel;

    /**
     * i becomes kind; only 0 is distinguished, so every other value selects the isPurchased
     * branch.
     */
    public ShortPaywallCollector(ShortPaywallViewModel shortPaywallViewModel, int i) {
        this.kind = i;
        this.viewModel = shortPaywallViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The cast expects Boolean emissions; the value is passed to updateState
                // unchanged.
                Boolean restoring = (Boolean) obj;
                StateFlowImpl flow = this.viewModel.isRestoring;
                Object value;
                // retry until the state is replaced atomically
                do {
                    value = flow.getValue();
                    // A null read is swapped for NullSurrogate.NULL, so the expected value given
                    // to updateState is never null.
                    Object obj2 = NullSurrogate.NULL;
                    if (value == null) {
                        value = obj2;
                    }
                } while (!flow.updateState(value, restoring));
                return Unit.INSTANCE;
            default:
                Boolean purchased = (Boolean) obj;
                StateFlowImpl flow2 = this.viewModel.isPurchased;
                Object value2;
                // Same retry loop as the restoring branch, applied to isPurchased.
                do {
                    value2 = flow2.getValue();
                    Object obj3 = NullSurrogate.NULL;
                    if (value2 == null) {
                        value2 = obj3;
                    }
                } while (!flow2.updateState(value2, purchased));
                return Unit.INSTANCE;
        }
    }
}
