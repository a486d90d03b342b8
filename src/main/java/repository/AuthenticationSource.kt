package repository

/** The Firebase auth data source passed to the account calls. */
interface AuthenticationSource
