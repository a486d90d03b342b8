package state

/** A list state: nothing to show (yet). */
object EmptyList
