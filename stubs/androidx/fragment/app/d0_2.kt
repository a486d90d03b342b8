// Plain declaration of an R8-outlined string concatenation under the shrunk name
// app/shared/RealmBootstrap uses (message followed by the number).
package androidx.fragment.app

object d0_2 {
    @JvmStatic
    fun n(i: Int, s: String): String = s + i
}
