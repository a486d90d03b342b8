// Plain declarations of the library internals used by app/network/response/ResponseCopyPipeline: ktor's PipelineContext (f proceeds with a new subject).
package o7

abstract class e_2 {
    abstract suspend fun f(subject: Any): Any?
}
