package app.uievents

/** A screen event: leave the screen (back to the previous destination). */
object NavigateUpEvent
