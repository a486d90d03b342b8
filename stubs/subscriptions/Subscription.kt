// Plain declaration of Realm Kotlin SDK's subscription type under the name app/auth2 uses.
package subscriptions

abstract class Subscription
