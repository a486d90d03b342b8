/*
 * Computes Julian dates of lunar phases from polynomial and sine terms and turns them into Date
 * values around a reference Unix time. On its first call, getPhaseDate converts epochSeconds to a
 * Julian date. It then steps lunation by lunation with lunationTime until the reference lies
 * between two successive new moons, and calls phaseJulianDate for eight phase times. These are
 * cached in phaseDates, and later calls only index that list, so changing epochSeconds or
 * synodicMonth afterwards has no effect unless the list is cleared.
 */
package app.crystals

import java.util.Calendar
import java.util.Date
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

class MoonPhaseCalculator(var epochSeconds: Double, var synodicMonth: Double) {

    /**
     * Filled once with eight dates: phases 0, 0.25, 0.5 and 0.75 of the found lunation, then the
     * same four of the next one.
     */
    var phaseDates: MutableList<Date> = mutableListOf()

    /**
     * The result is mostly synodicMonth times k plus a fixed offset, and julianDate only enters
     * through t in the small square, cube and sine corrections.
     */
    fun lunationTime(julianDate: Double, k: Double): Double {
        val t = (julianDate - 2415020) / 36525
        val synodicMonthApprox = synodicMonth * k + 2415020.75933
        val iTerm = 0.0001178 * t * t
        val eTerm = -0.000000155 * t * t * t

        val pTerm =
            0.00033 * sin(toRadians(166.56 + 132.87 * t - 0.009173 * t * t))

        return synodicMonthApprox + iTerm + eTerm + pTerm
    }

    /**
     * Subtracts whole turns to land in [0, 360), so 370 gives 10 and -30 gives 330.
     */
    fun normalizeDegrees(value: Double): Double {
        return value - floor(value / 360) * 360
    }

    fun toRadians(degrees: Double): Double = degrees * PI / 180

    /**
     * k = lunation + phase sets the mean time jde, and a correction built from the sun and moon
     * anomalies and the argument of latitude is then added.
     */
    fun phaseJulianDate(lunation: Double, phase: Double): Double {
        val k = lunation + phase

        val tPhase = k / 1236.85
        val tPhase2 = tPhase * tPhase
        val tPhase3 = tPhase2 * tPhase

        var jde = 2415020.75933 + synodicMonth * k + 0.0001178 * tPhase2 - 0.000000155 * tPhase3

        jde += 0.00033 * sin(
            toRadians(
                166.56 + 132.87 * tPhase - 0.009173 * tPhase2
            )
        )

        val sunMeanAnomaly =
            359.2242 + 29.10535608 * k - 0.0000333 * tPhase2 - 0.00000347 * tPhase3
        val moonMeanAnomaly =
            306.0253 + 385.81691806 * k + 0.0107306 * tPhase2 + 0.00001236 * tPhase3
        val moonArgumentOfLatitude =
            21.2964 + 390.67050646 * k - 0.0016528 * tPhase2 - 0.00000239 * tPhase3

        // Only phases within 0.01 of 0, 0.25, 0.5 or 0.75 get a date, and any other phase returns
        // 0.0 at the end.
        var isApplicable = false

        var correction = 0.0
        // The test is phase < 0.01 rather than an abs check, so negative phases also take this
        // branch.
        if (phase < 0.01 || abs(phase - 0.5) < 0.01) {
            isApplicable = true
            correction = (0.1734 - 0.000393 * tPhase) * sin(toRadians(sunMeanAnomaly)) +
                    0.0021 * sin(toRadians(2 * sunMeanAnomaly)) -
                    0.4068 * sin(toRadians(moonMeanAnomaly)) +
                    0.0161 * sin(toRadians(2 * moonMeanAnomaly)) -
                    0.0004 * sin(toRadians(3 * moonMeanAnomaly)) +
                    0.0104 * sin(toRadians(2 * moonArgumentOfLatitude)) -
                    0.0051 * sin(toRadians(sunMeanAnomaly + moonMeanAnomaly)) -
                    0.0074 * sin(toRadians(sunMeanAnomaly - moonMeanAnomaly)) +
                    0.0004 * sin(toRadians(2 * moonArgumentOfLatitude + sunMeanAnomaly)) -
                    0.0004 * sin(toRadians(2 * moonArgumentOfLatitude - sunMeanAnomaly)) -
                    0.0006 * sin(toRadians(2 * moonArgumentOfLatitude + moonMeanAnomaly)) +
                    0.0010 * sin(toRadians(2 * moonArgumentOfLatitude - moonMeanAnomaly)) +
                    0.0005 * sin(toRadians(sunMeanAnomaly + 2 * moonMeanAnomaly))
        } else if (abs(phase - 0.25) < 0.01 || abs(phase - 0.75) < 0.01) {
            isApplicable = true
            correction = (0.1721 - 0.0004 * tPhase) * sin(toRadians(sunMeanAnomaly)) +
                    0.0021 * sin(toRadians(2 * sunMeanAnomaly)) -
                    0.6280 * sin(toRadians(moonMeanAnomaly)) +
                    0.0089 * sin(toRadians(2 * moonMeanAnomaly)) -
                    0.0004 * sin(toRadians(3 * moonMeanAnomaly)) +
                    0.0079 * sin(toRadians(2 * moonArgumentOfLatitude)) -
                    0.0119 * sin(toRadians(sunMeanAnomaly + moonMeanAnomaly)) -
                    0.0047 * sin(toRadians(sunMeanAnomaly - moonMeanAnomaly)) +
                    0.0003 * sin(toRadians(2 * moonArgumentOfLatitude + sunMeanAnomaly)) -
                    0.0004 * sin(toRadians(2 * moonArgumentOfLatitude - sunMeanAnomaly)) -
                    0.0006 * sin(toRadians(2 * moonArgumentOfLatitude + moonMeanAnomaly)) +
                    0.0021 * sin(toRadians(2 * moonArgumentOfLatitude - moonMeanAnomaly)) +
                    0.0003 * sin(toRadians(sunMeanAnomaly + 2 * moonMeanAnomaly)) +
                    0.0004 * sin(toRadians(sunMeanAnomaly - 2 * moonMeanAnomaly)) -
                    0.0003 * sin(toRadians(2 * sunMeanAnomaly + moonMeanAnomaly))

            // Quarter phases return here with an extra term whose sign flips at 0.5, so 0.25 adds
            // about 0.0028 days and 0.75 subtracts it.
            return (if (phase < 0.5) {
                0.0028 - 0.0004 * cos(toRadians(sunMeanAnomaly)) + 0.0003 * cos(
                    toRadians(moonMeanAnomaly)
                )
            } else {
                -0.0028 + 0.0004 * cos(toRadians(sunMeanAnomaly)) - 0.0003 * cos(
                    toRadians(
                        moonMeanAnomaly
                    )
                )
            } + jde + correction)
        }

        if (!isApplicable) return 0.0

        return jde + correction
    }

    /**
     * phase.day() must be 0 to 7, or the list access throws IndexOutOfBoundsException.
     */
    fun getPhaseDate(phase: Phase): Date {
        if (phaseDates.isEmpty()) {
            // For epochSeconds 0 this is 2440587.5, and each 86400 seconds adds one day.
            val newMoonReferenceDate =
                2440587.5 +
                        (epochSeconds / (60 * 60 * 24))// convert from unix time to julian date
            // For epochSeconds 0 this falls on 17 November 1969 UTC, giving year 1969 and month
            // 10, because Calendar.MONTH counts from 0 and uses the default time zone.
            val newMoonDate =
                Date((epochSeconds - (60 * 60 * 24) * 45).toLong() * 1000) // 45 days before the reference time
            val calendar = Calendar.getInstance()
            calendar.time = newMoonDate
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)

            // With that example, (1969 + 9/12 - 1900) * 12.3685 = 69.75 * 12.3685 ≈ 862.70, which
            // is floored to lunation 862.
            val currentLunation =
                (year + 1 / 12.toDouble() * (month - 1.0) - 1900) * 12.3685

            var lunationNumber = floor(currentLunation)

            var previousLunation = lunationTime(newMoonReferenceDate - 45, lunationNumber)

            var lunation: Double = previousLunation
            var lunationAbbr: Double
            // The loop has no iteration cap and ends only when the reference lies in
            // [previousLunation, nextLunation), with both bounds moving one lunation forward per
            // pass.
            do {
                // advance by one synodic month and take the mean new moon of the next lunation
                lunation += synodicMonth
                lunationAbbr = lunationNumber + 1
                var nextLunation = lunationTime(lunation, lunationAbbr)

                // if we're super close, just use the new moon
                if (abs(nextLunation - newMoonReferenceDate) < 0.75) {
                    nextLunation = phaseJulianDate(lunationAbbr, 0.0)
                }


                if (previousLunation <= newMoonReferenceDate &&
                    nextLunation > newMoonReferenceDate
                ) {
                    val dates = listOf(
                        phaseJulianDate(lunationNumber, 0.0),
                        phaseJulianDate(lunationNumber, 0.25),
                        phaseJulianDate(lunationNumber, 0.5),
                        phaseJulianDate(lunationNumber, 0.75),
                        phaseJulianDate(lunationAbbr, 0.0),
                        phaseJulianDate(lunationAbbr, 0.25),
                        phaseJulianDate(lunationAbbr, 0.5),
                        phaseJulianDate(lunationAbbr, 0.75)
                    )
                    // Julian day 2440588.5 maps to 86400 s and then 86400000 ms, and toLong runs
                    // before the multiply by 1000, so fractional seconds are dropped.
                    phaseDates = dates.map { date ->
                        Date(((date - 2440587.5) * (60 * 60 * 24)).toLong() * 1000)
                    }.toMutableList()
                    break
                }

                lunationNumber = lunationAbbr
                previousLunation = nextLunation
            } while (true)
        }
        return phaseDates[phase.day()]
    }
}
