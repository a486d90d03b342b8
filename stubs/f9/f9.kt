// Plain declaration of kotlin-reflect's erasure attributes copy (a.a), used by app/calendar/DispatchingLambda kind 6.
package f9

object a {
    @JvmStatic fun a(attributes: H9.TypeAttributes, howThis: Int, flag: Boolean, visited: Set<Any?>?, defaultType: Any?, mask: Int): H9.TypeAttributes =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
