// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Room's schema migration.
package app.migration

abstract class SchemaMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int)
