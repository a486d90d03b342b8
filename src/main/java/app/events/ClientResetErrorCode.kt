package app.events

/** Sync session events passed to the activity through the SyncClient. */
enum class ClientResetErrorCode {
    REALM_BAD_AUTH,
    REALM_CLIENT_RESET_APP_RESTART_REQUIRED,
    TOKEN_EXPIRED,
    UNKNOWN,
}
