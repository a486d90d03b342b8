package app.uievents

/** A screen event: the work is done, hide the progress. */
object ShowEmptyEvent
