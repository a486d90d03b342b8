/*
 * Pairs an instant with a name string as one value-compared record.
 */
package app.crystals

import java.time.Instant

data class ZodiacData(
    val date: Instant,
    val name: String
)
