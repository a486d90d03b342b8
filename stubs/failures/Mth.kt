// Plain declaration of kotlin-reflect's internal error (message, kind), used by app/util/MultiTypeHolder.
package failures

class ReflectionFailure(message: String, @JvmField val kind: Int) : RuntimeException(message)
