// Plain declaration of datatransport's Priority, used by app/presentation/handlers/MultiTaskRunnable kind 24.
package priorities

enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
