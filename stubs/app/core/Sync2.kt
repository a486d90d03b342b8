// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: a three-slot holder of collaborators.
package app.core

class PreferencesProvider2(val first: Any?, val second: Any?, val third: Any?)
