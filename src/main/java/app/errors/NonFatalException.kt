package app.errors

/** An error recorded in crash reports without stopping the app. */
class NonFatalException(message: String) : Exception(message)
