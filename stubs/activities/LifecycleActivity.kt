// Plain declaration of AndroidX Fragment's FragmentActivity (its lifecycle registry), used by app/presentation/handlers/MultiTaskRunnable kind 9.
package activities

abstract class LifecycleActivity {
    abstract val lifecycleRegistry: androidx.lifecycle.LifecycleRegistry
}
