// Plain declaration of kotlinx.coroutines' lambda-backed flow (block, kind), used by app/util/MultiTypeHolder.
package flows

class LambdaFlow(@JvmField val block: Any?, @JvmField val kind: Int)
