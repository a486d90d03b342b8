// Plain declaration of the shrunk Realm Kotlin check whether a realm object is managed (t1.f_2.P).
package t1

object f_2 {
    @JvmStatic fun P(value: Any): Boolean =
        throw UnsupportedOperationException("Realm's native layer is not part of this build")
}
