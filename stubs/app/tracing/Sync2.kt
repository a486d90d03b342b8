// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): PerfMark's task tracing.
package app.tracing

object Tracing {
    @JvmStatic fun begin() {
    }
}
