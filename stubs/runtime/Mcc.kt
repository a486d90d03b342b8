// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 11): kotlin-reflect's runtime Kotlin class (class and header) and its merged holder.
package runtime

class RuntimeHolder(@JvmField val value: Any?, kind: Int)

abstract class RuntimeKotlinClass {
    abstract val klass: Class<*>
    abstract val header: ClassHeader
}

abstract class ClassHeader {
    abstract val kind: Any?
}
