// Plain declaration of Firebase In-App Messaging's ABT integration (its analytics connector), used by app/presentation/handlers/MultiTaskRunnable kind 1.
package headless

abstract class ExperimentReporter {
    abstract val connector: AbtConnector
}

abstract class AbtConnector {
    abstract fun checkAvailable()
    abstract fun replaceAll(experiments: List<Any?>)
}
