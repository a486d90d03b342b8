// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: PerfMark's task tracing.
package app.tracing

object Tracing {
    @JvmStatic fun begin() {
    }

    // The task, tag and link calls and the implementation field app/media/core/PreferencesProvider reads.
    @JvmField val impl: Any = Any()

    @JvmStatic fun startTask() {
    }

    @JvmStatic fun attachTag() {
    }

    @JvmStatic fun linkOut() {
    }
}
