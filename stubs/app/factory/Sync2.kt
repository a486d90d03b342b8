// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: a Dagger factory.
package app.factory

interface ComponentFactory {
    fun create(): Any?
}
