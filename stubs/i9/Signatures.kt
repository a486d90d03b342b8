/*
 * Plain declarations of kotlin-reflect's signature-enhancement builder (shrunk names i9.m_2, i9.j_2),
 * used only by the merged library kinds of app.notifications.CrystalWriteLambda.
 */
package i9

class j_2 private constructor() {
    companion object {
        @JvmField val a = j_2()
        @JvmField val b = j_2()
        @JvmField val c = j_2()
    }
}

abstract class m_2 {
    abstract fun a(type: String, vararg qualifiers: j_2)
    abstract fun b(type: String, vararg qualifiers: j_2)
}
