// Plain declarations of the SLF4J logger factory and logger (not served) under the names
// app/notification/AnalyticsTracker uses.
package logbackend

interface BackendLogger {
    fun info(message: String)
}

object LoggerFactory {
    fun getLogger(type: Class<*>): BackendLogger? = null
}
