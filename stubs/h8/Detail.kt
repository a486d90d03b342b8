// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Realm Kotlin's sync exception (f_2).
package h8

abstract class f_2(message: String?) : Exception(message)
