package component

/** Marker for what an AnalyticsTracker holds. */
interface Component
