// Plain declaration of the shrunk Realm Kotlin helper (Z1.t.l) that makes a frozen realm handle.
package Z1

object t {
    @JvmStatic fun l(dbPointer: Any?, schemaMetadata: Any?): c8.f_2 =
        throw UnsupportedOperationException("Realm's native layer is not part of this build")
}
