// Plain declaration of a library intent handler, used by app/presentation/handlers/MultiTaskRunnable kind 7.
package receivers

interface IntentHandler {
    fun handle(intent: android.content.Intent)
}
