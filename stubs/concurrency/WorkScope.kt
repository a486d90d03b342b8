// Plain declaration of the scope Realm Kotlin's notifier runs its refresh block in.
package concurrency

interface WorkScope
