// Plain declarations of the library internals app/diagnostics/RolloutsStateUpdater uses: Firebase Remote Config's rollouts state (d_2, its assignments a) and one rollout assignment (c_2).
package h6

abstract class d_2 {
    abstract val a: Iterable<*>
}

abstract class c_2 {
    abstract val b: String
    abstract val c: String
    abstract val d: String
    abstract val e: String
    abstract val f: Long
}
