/*
 * Provides one shared FlowCollector, INSTANCE, that drops every emitted value of any type and
 * returns Unit at once without suspending.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class BooleanIgnoringCollector implements FlowCollector {
    public static final BooleanIgnoringCollector INSTANCE = new BooleanIgnoringCollector();

    @Override
    public final Object emit(Object value, Continuation continuation2) {
        return Unit.INSTANCE;
    }
}
