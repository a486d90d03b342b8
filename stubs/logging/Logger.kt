// Plain declaration of ktor's logging Logger (app/notification/AnalyticsTracker implements it).
package logging

interface Logger {
    fun log(message: String)
}
