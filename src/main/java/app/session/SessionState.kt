package app.session

/** The account session state. */
enum class SessionState {
    LOGGED_OUT,
}
