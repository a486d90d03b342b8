package app.tokens

import app.crystals.MoonPhaseCalculator
import app.crystals.Phase
import com.norlanor.norlanor.domain.models.MoonPhase
import java.util.Date

/** Holds the data source a repository works through; kind tells the builders' uses apart. */
class AuthTokenStore(val syncUserDataSource: Any, val kind: Int) {

    /** Kind 24, the moon-phase events: the date of each principal phase from start to end. */
    fun getEventsBetween(start: Date, end: Date): Map<Date, MoonPhase> {
        val events = sortedMapOf<Date, MoonPhase>()
        var reference = start.time / 1000.0 - SYNODIC_MONTH_SECONDS
        while (reference <= end.time / 1000.0 + SYNODIC_MONTH_SECONDS) {
            val calculator = MoonPhaseCalculator(reference, SYNODIC_MONTH)
            for (phase in Phase.values()) {
                val date = calculator.getPhaseDate(phase)
                val moonPhase = MoonPhase.values()[phase.ordinal % 4]
                // Neighbouring references find the same phase again: keep one date per phase.
                val seen = events.any { (d, p) -> p == moonPhase && Math.abs(d.time - date.time) < SEVEN_DAYS_MILLIS }
                if (!seen && !date.before(start) && !date.after(end)) events[date] = moonPhase
            }
            reference += SYNODIC_MONTH_SECONDS
        }
        return events
    }

    private companion object {
        const val SYNODIC_MONTH = 29.530588853
        const val SYNODIC_MONTH_SECONDS = SYNODIC_MONTH * 86400
        const val SEVEN_DAYS_MILLIS = 7L * 86400 * 1000
    }
}
