package app.tokens

/** Holds the data source a repository works through; kind tells the builders' uses apart. */
class AuthTokenStore(val syncUserDataSource: Any, val kind: Int)
