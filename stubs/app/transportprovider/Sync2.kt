// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Dagger's provider.
package app.transportprovider

interface ValueProvider
