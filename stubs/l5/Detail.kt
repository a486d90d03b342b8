// Plain declarations of the library internals app/diagnostics/RolloutsStateUpdater uses: Crashlytics' rollout assignment (b_2) and the class it reads for static initialization (m_2.a_2).
package l5

class b_2(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String,
    @JvmField val e: Long
)

object m_2 {
    @JvmField val a_2: Any? = null
}
