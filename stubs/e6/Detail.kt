// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Remote Config's rollouts state fetcher (d_2, b the state's task).
package e6

import com.google.android.gms.tasks.Task

abstract class d_2 {
    abstract fun b(): Task<Any?>
}
