/*
 * Keeps the state of a suspended collectMoonEvents call in fields so that each resumption can
 * re-enter that call. invokeSuspend stores the resumed result, sets the resume flag and calls
 * collectMoonEvents again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calendar.moon

import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import app.crystals.ReminderOffset
import app.calendar.MoonEventsRepository
import java.time.LocalDate
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.y_2

/**
 * Holds the suspended state of [MoonEventsRepository.collectMoonEvents] between resumptions.
 */
class MoonPhaseContinuation(val target: MoonEventsRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /**
     * These fields down to secondRef hold values that collectMoonEvents keeps across a suspension.
     */
    var moonPhase: MoonPhase? = null
    var date: Date? = null
    var repository: ReminderOffset? = null
    var host: MoonEventsRepository? = null
    var day: LocalDate? = null
    var event: CalendarEvent? = null
    var firstRef: y_2? = null
    var secondRef: y_2? = null
    var result: Any? = null
    /**
     * Starts at 0, so a new instance does not read as resumed until invokeSuspend sets the sign
     * bit.
     */
    var resultFlags = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry so that collectMoonEvents can read the outcome of the awaited
        // call, which may be a failure.
        this.result = result
        // Sign bit tells the state machine that this continuation is being resumed.
        resultFlags = resultFlags or Int.MIN_VALUE
        // Whatever collectMoonEvents returns is passed straight back, including a marker if it
        // suspends again.
        return target.collectMoonEvents(null, null, null, this)
    }
}
