// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Firebase In-App Messaging's analytics events source and the analytics connector it registers with.
package app.analytics

interface AnalyticsProvider {
    fun register(origin: String, listener: Any?): Any?
}

class AnalyticsEventsSource(val provider: AnalyticsProvider) {
    var listenerHandle: Any? = null
}
