/*
 * Copies Boolean emissions into one of two state flows of ShortPaywallViewModel: kind 0 writes
 * isRestoring, and any other kind writes isPurchased. Each write reads the current value and hands
 * it to compareAndSet as the expected value, repeating until compareAndSet reports success, so a
 * concurrent change between the read and the write makes the loop retry instead of being
 * overwritten.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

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
                // The cast expects Boolean emissions; the value is passed to compareAndSet
                // unchanged.
                Boolean restoring = (Boolean) obj;
                MutableStateFlow flow = this.viewModel.getRestoringLiveState();
                Object value;
                // retry until the state is replaced atomically
                do {
                    value = flow.getValue();
                    // A null read is swapped for NullSurrogate.NULL, so the expected value given
                    // to compareAndSet is never null.
                    Object obj2 = NullSurrogateKt.NULL;
                    if (value == null) {
                        value = obj2;
                    }
                } while (!flow.compareAndSet(value, restoring));
                return Unit.INSTANCE;
            default:
                Boolean purchased = (Boolean) obj;
                MutableStateFlow flow2 = this.viewModel.isPaid();
                Object value2;
                // Same retry loop as the restoring branch, applied to isPurchased.
                do {
                    value2 = flow2.getValue();
                    Object obj3 = NullSurrogateKt.NULL;
                    if (value2 == null) {
                        value2 = obj3;
                    }
                } while (!flow2.compareAndSet(value2, purchased));
                return Unit.INSTANCE;
        }
    }
}
