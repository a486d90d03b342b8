// Plain declaration of ktor's HeadersBuilder (append, the values map, get, value check, the values list of a name), used by app/presentation/handlers/DispatchLambda kind 5.
package headers

abstract class HeaderValuesBuilder {
    abstract val values: Map<String, List<String>>
    abstract fun append(name: String, value: String)
    abstract fun get(name: String): String?
    abstract fun validateValue(value: String)
    abstract fun valuesFor(name: String): MutableList<String>
}
