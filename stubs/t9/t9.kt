// Plain declaration of kotlin-reflect's fq-name lookup of a class descriptor (d_2.g), used by app/calendar/DispatchingLambda kind 18.
package t9

object d_2 {
    @JvmStatic fun g(descriptor: R8.f_2): Any? = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
