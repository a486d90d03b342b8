// Plain declaration of kizitonwose calendar-compose's CalendarState (the range and layout a month's data is built from), read by app/calendar/DispatchingLambda kind 0.
package com.kizitonwose.calendar.compose

import com.kizitonwose.calendar.core.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarState(val startMonth: YearMonth, val firstDayOfWeek: DayOfWeek, val outDateStyle: OutDateStyle)
