package app.analytics

/**
 * Holds one dependency for the use cases built on it; kind says which (24 the context provider,
 * 25 the synced notification preferences, 26 the purchases context holder).
 */
class AnalyticsTracker @JvmOverloads constructor(val app: Any, val kind: Int = 0)
