// Plain declarations of the library internals app/diagnostics/CallbackAdapter implements: Realm Kotlin's async-open and data-initialization callbacks.
package io.realm.kotlin.internal.interop

interface AsyncOpenCallback {
    fun invoke(throwable: Throwable?)
}

interface DataInitializationCallback {
    fun invoke()
}
