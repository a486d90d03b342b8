// Plain declaration of the activity-result callback (shrunk onResult) app/notification/AnalyticsTracker implements.
package activity

interface ResultCallback<T> {
    fun onResult(result: T)
}
