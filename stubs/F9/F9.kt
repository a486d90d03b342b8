// Plain declarations of kotlin-reflect's deserialized class descriptor (k_2: V its member scope, s its context) and member scope (r_2.m: class names), used by app/calendar/DispatchingLambda kind 2.
package F9

abstract class r_2 {
    abstract fun m(): Set<q9.f_2>
}

class k_2(context: D9.k_2, proto: D9.ClassProto, nameResolver: Any?, metadataVersion: Any?, source: Any?) {
    lateinit var s: D9.k_2
    fun V(): r_2 = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
