package offerings

import app.tokens.AuthTokenStore

/**
 * The page-shown use case over the preferences DataStore repository (AuthTokenStore kind 22, whose
 * source is the DataStore data source AnalyticsTracker(DatabaseHolder)).
 */
class OfferingRepository(val source: AuthTokenStore)
