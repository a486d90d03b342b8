/*
 * Receives each emitted value, casts it to a List and passes it to the adapter's setItems. The
 * mode fixed at construction decides only the second argument: modes 3 and 8 pass true, while 0 to
 * 2, 4 to 7 and every other number pass false.
 */
package app.presentation.handlers;

import java.util.List;

import kotlin.Unit;

import app.ui.adapters.MixedListAdapter;

public final class FilterFlowCollector2 implements kotlinx.coroutines.flow.FlowCollector {

    public final int mode;

    public final MixedListAdapter target;

    public FilterFlowCollector2(MixedListAdapter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns Unit without waiting on anything. A value that is not a List throws
     * ClassCastException.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0: {
                List filtered = (List) value;
                this.target.setItems(filtered, false);
                return Unit.INSTANCE;
            }
            case 1: {
                List events = (List) value;
                this.target.setItems(events, false);
                return Unit.INSTANCE;
            }
            case 2: {
                List data = (List) value;
                this.target.setItems(data, false);
                return Unit.INSTANCE;
            }
            case 3: {
                List calendar = (List) value;
                // One of only two modes that pass true; mode 8 is the other.
                this.target.setItems(calendar, true);
                return Unit.INSTANCE;
            }
            case 4: {
                List results = (List) value;
                this.target.setItems(results, false);
                return Unit.INSTANCE;
            }
            case 5: {
                List filtered = (List) value;
                this.target.setItems(filtered, false);
                return Unit.INSTANCE;
            }
            case 6: {
                List items = (List) value;
                this.target.setItems(items, false);
                return Unit.INSTANCE;
            }
            case 7: {
                List updates = (List) value;
                this.target.setItems(updates, false);
                return Unit.INSTANCE;
            }
            case 8: {
                List swiped = (List) value;
                this.target.setItems(swiped, true);
                return Unit.INSTANCE;
            }
            // Any unlisted mode, negative ones included, ends up here and passes false.
            default: {
                List accountFiltered = (List) value;
                this.target.setItems(accountFiltered, false);
                return Unit.INSTANCE;
            }
        }
    }
}
