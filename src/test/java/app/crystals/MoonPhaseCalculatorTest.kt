/*
 * Checks MoonPhaseCalculator against almanac times, allowing 15 minutes either side. Each
 * calculator is built from a reference instant in epoch seconds and the mean synodic month in
 * days. The reference picks the lunation: NEW_MOON is the last new moon before it, and the other
 * phases are dated from there.
 */
package app.crystals

import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import java.time.Instant

class MoonPhaseCalculatorTest {
    private val synodicMonth = 29.530588853

    private fun phaseAt(reference: String, phase: Phase): Instant =
        MoonPhaseCalculator(Instant.parse(reference).epochSecond.toDouble(), synodicMonth)
            .getPhaseDate(phase).toInstant()

    private fun assertNear(expected: String, actual: Instant) {
        // abs accepts early and late results alike; toMinutes truncates, so a gap of 15 minutes 59
        // seconds still passes.
        val minutes = Duration.between(Instant.parse(expected), actual).abs().toMinutes()
        assertTrue("expected $expected, got $actual", minutes <= 15)
    }

    // Almanac times (UTC) of new and full moons, several of them eclipses.
    @Test
    fun phasesOfTheReferenceLunationAndTheNext() {
        val january2024 = "2024-01-15T00:00:00Z"
        assertNear("2024-01-11T11:57:00Z", phaseAt(january2024, Phase.NEW_MOON))
        assertNear("2024-01-25T17:54:00Z", phaseAt(january2024, Phase.FULL_MOON))
        // NEXT_NEW_MOON lies one lunation on: 2024-01-11 11:57 to 2024-02-09 22:59 is 29 days 11
        // hours.
        assertNear("2024-02-09T22:59:00Z", phaseAt(january2024, Phase.NEXT_NEW_MOON))
        assertNear("2024-02-24T12:30:00Z", phaseAt(january2024, Phase.NEXT_FULL_MOON))

        val september2024 = "2024-09-10T00:00:00Z"
        assertNear("2024-09-18T02:34:00Z", phaseAt(september2024, Phase.FULL_MOON))

        val march2025 = "2025-03-10T12:00:00Z"
        assertNear("2025-03-14T06:55:00Z", phaseAt(march2025, Phase.FULL_MOON))
        assertNear("2025-03-29T10:58:00Z", phaseAt(march2025, Phase.NEXT_NEW_MOON))

        val september2025 = "2025-09-01T00:00:00Z"
        assertNear("2025-09-07T18:09:00Z", phaseAt(september2025, Phase.FULL_MOON))
        assertNear("2025-09-21T19:54:00Z", phaseAt(september2025, Phase.NEXT_NEW_MOON))
    }

    @Test
    fun quartersUseTheirOwnTerms() {
        val january2024 = "2024-01-15T00:00:00Z"
        // Both quarters come from the lunation of the 2024-01-11 new moon, the first quarter after
        // it and the last quarter before the next one.
        assertNear("2024-01-18T03:53:00Z", phaseAt(january2024, Phase.FIRST_QUARTER))
        assertNear("2024-02-02T23:18:00Z", phaseAt(january2024, Phase.LAST_QUARTER))
    }

    @Test
    fun aReferenceJustBeforeANewMoonBelongsToTheLunationBefore() {
        // 2024-04-08 18:21 is a new moon: six hours earlier the reference lunation is March's.
        assertNear("2024-03-10T09:00:00Z", phaseAt("2024-04-08T12:00:00Z", Phase.NEW_MOON))
        assertNear("2024-04-08T18:21:00Z", phaseAt("2024-04-08T12:00:00Z", Phase.NEXT_NEW_MOON))
    }
}
