package app.crystals

/**
 * A principal phase of the lunation that holds MoonPhaseCalculator's reference moment, or of the
 * lunation after it; day() is its index in the calculator's eight phase dates.
 */
enum class Phase {
    NEW_MOON,
    FIRST_QUARTER,
    FULL_MOON,
    LAST_QUARTER,
    NEXT_NEW_MOON,
    NEXT_FIRST_QUARTER,
    NEXT_FULL_MOON,
    NEXT_LAST_QUARTER;

    fun day(): Int = ordinal
}
