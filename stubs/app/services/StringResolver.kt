// Plain declaration of a library string resolver interface the merged
// app/resources/ResourceLookup implements (it resolves nothing).
package app.services

interface StringResolver {
    fun resolve(log: String, subLog: String): String?
}
