// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 10, 11): kotlin-reflect's class loading by name.
package reflection

object ClassLoaders {
    @JvmStatic
    fun tryLoadClass(loader: ClassLoader, name: String): Class<*>? = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
