/*
 * Keeps the resume state of CalendarViewModel.trackCalendarOpened: label records the step reached
 * and result the resumed value. invokeSuspend stores that value, marks the label and calls
 * trackCalendarOpened on the stored view model with this continuation.
 */
package app.viewmodel.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel;

public final class CalendarContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CalendarViewModel viewModel;

    public CalendarContinuation(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of the state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.trackCalendarOpened(this);
    }
}
