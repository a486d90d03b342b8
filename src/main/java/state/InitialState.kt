package state

/** The state before anything has been loaded. */
object InitialState
