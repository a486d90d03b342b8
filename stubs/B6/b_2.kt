// Plain declarations of a merged completion handler (kind 24: closes ktor's engine), used by realm/transactions/SwitchedFunction0.
package B6

class b_2(@JvmField val a: Any?, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?): Unit = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("ktor internals are not part of this build")
