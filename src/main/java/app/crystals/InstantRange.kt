/*
 * Holds a start and an end instant, compared by value.
 */
package app.crystals

import java.time.Instant

data class InstantRange(val start: Instant, val end: Instant)
