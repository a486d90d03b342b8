// Plain declaration of kotlin-reflect's erased type projection (f_2.f), used by app/calendar/DispatchingLambda kind 6.
package P5

object f_2 {
    @JvmStatic fun f(parameter: R8.U_2, attributes: H9.TypeAttributes, eraser: app.shared.UpperBoundEraser, erased: Any?): H9.S_2 =
        throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
}
