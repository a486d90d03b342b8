// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Tink's cipher supplier and cipher factory.
package app.crypto

interface CipherSupplier {
    fun obtain(): Any?
}

interface CipherProvider {
    fun getInstance(provider: String?): Any?
}
