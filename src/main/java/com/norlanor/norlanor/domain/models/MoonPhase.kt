package com.norlanor.norlanor.domain.models

/**
 * The four principal moon phases that reminders and the calendar mark, in lunation order.
 */
enum class MoonPhase {
    NEW_MOON,
    FIRST_QUARTER,
    FULL_MOON,
    LAST_QUARTER
}
