// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Firebase components' deferred handler (a, d called with the provider) and provider (b_2).
package S5

interface b_2 {
    fun get(): Any?
}

interface a {
    fun d(provider: b_2)
}
