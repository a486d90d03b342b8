// Plain declarations of a Realm Kotlin holder of a native pointer (c), used by realm/transactions/SwitchedFunction0; a6.g_2, Play Core's review-result listener that app/support/DispatchListener.requestReview attaches.
package a6

abstract class t {
    abstract val c: Any?
}

class g_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : com.google.android.gms.tasks.OnCompleteListener<Any?> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) = throw UnsupportedOperationException("Play Core internals are not part of this build")
}
