// Plain declaration of kotlinx.serialization's Json format (its serializers module and encodeToString), used by app/presentation/handlers/DispatchLambda kind 6.
package converters

abstract class ConverterRegistry {
    abstract val module: Any?
    abstract fun encode(serializer: Any?, value: Any?): String

    companion object {
        lateinit var DEFAULT: ConverterRegistry
    }
}
