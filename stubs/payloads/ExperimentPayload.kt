// Plain declaration of Firebase In-App Messaging's experiment payload, used by app/presentation/handlers/MultiTaskRunnable kind 1.
package payloads

interface ExperimentPayload {
    fun experimentId(): String?
    fun variantId(): String?
    fun triggerEvent(): String?
    fun startTimeMillis(): Long
    fun triggerTimeoutMillis(): Long
    fun timeToLiveMillis(): Long
}
