/*
 * Stand-in for Realm Kotlin's RealmInstant: a moment as seconds and nanoseconds since the Unix epoch.
 */
package io.realm.kotlin.types

class RealmInstant private constructor(val epochSeconds: Long, val nanosecondsOfSecond: Int) :
    Comparable<RealmInstant> {

    override fun compareTo(other: RealmInstant): Int =
        compareValuesBy(this, other, { it.epochSeconds }, { it.nanosecondsOfSecond })

    override fun equals(other: Any?): Boolean =
        other is RealmInstant && other.epochSeconds == epochSeconds && other.nanosecondsOfSecond == nanosecondsOfSecond

    override fun hashCode(): Int = 31 * epochSeconds.hashCode() + nanosecondsOfSecond

    override fun toString(): String = "RealmInstant(epochSeconds=$epochSeconds, nanosecondsOfSecond=$nanosecondsOfSecond)"

    companion object {
        val MIN: RealmInstant = RealmInstant(Long.MIN_VALUE, -999_999_999)
        val MAX: RealmInstant = RealmInstant(Long.MAX_VALUE, 999_999_999)

        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant {
            val seconds = epochSeconds + Math.floorDiv(nanosecondAdjustment, 1_000_000_000)
            val nanos = Math.floorMod(nanosecondAdjustment, 1_000_000_000)
            // Realm keeps the sign of the nanoseconds equal to that of the seconds.
            return if (seconds < 0 && nanos > 0) RealmInstant(seconds + 1, nanos - 1_000_000_000)
            else RealmInstant(seconds, nanos)
        }

        fun now(): RealmInstant {
            val now = java.time.Instant.now()
            return from(now.epochSecond, now.nano)
        }
    }
}
