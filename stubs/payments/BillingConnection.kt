// Plain declaration of RevenueCat's billing connection, used by app/presentation/handlers/MultiTaskRunnable kind 11.
package payments

abstract class BillingConnection
