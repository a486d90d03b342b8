package app.uievents

import app.common.StringResource

/** A screen event: show this message to the user. */
class ShowTextEvent(val message: StringResource)
