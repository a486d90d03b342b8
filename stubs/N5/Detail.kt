// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: the merged success listener (D_2, kind 3 hands the rollouts state to the subscriber).
package N5

import com.google.android.gms.tasks.OnSuccessListener

class D_2(a: Any?, b: Any?, c: Any?, kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?): Unit = throw UnsupportedOperationException("library internals are not part of this build")
}
