package state

/** The state once the selected day's note has been loaded (the note screen hides its spinner). */
object LoadingState2
