// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): Dagger's provider.
package app.transportprovider

interface ValueProvider
