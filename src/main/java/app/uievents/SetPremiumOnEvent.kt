package app.uievents

/** A screen event: work has started, show the progress (the detail's image jobs send it first). */
object SetPremiumOnEvent
