// Plain declarations of library internals kept under these names: kotlin-reflect's package fragment lookup
// (PackageFragments) and type-parameter upper-bound eraser (UpperBoundEraser, its bound list UpperBounds),
// and a shrunk id counter holder (AppSettings.counter), used by app/calendar/DispatchingLambda kinds 2, 6, 17.
package app.shared

import java.util.concurrent.atomic.AtomicInteger

object PackageFragments {
    @JvmStatic fun packageFragments(provider: R8.G, fqName: q9.c_2): List<R8.F_2> = absent()
}

abstract class UpperBounds {
    abstract fun isEmpty(): Boolean
    abstract val p: Int
}

class BoundsResult(@JvmField val a: UpperBounds)

abstract class UpperBoundEraser {
    abstract fun eraseUpperBound(parameter: R8.U_2, attributes: H9.TypeAttributes): Any?
    abstract fun substituteUpperBounds(substitutor: Any?, upperBounds: List<*>, attributes: H9.TypeAttributes): BoundsResult
    abstract fun defaultType(attributes: H9.TypeAttributes): Any?
}

class AppSettings {
    val counter: AtomicInteger = AtomicInteger()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
