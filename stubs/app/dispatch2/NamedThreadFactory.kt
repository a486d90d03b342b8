// Plain declaration of Realm Kotlin's named thread factory under the name app/dispatch2 uses.
package app.dispatch2

class NamedThreadFactory(kind: Int, threadNamePrefix: String)
