// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: kotlin-reflect's class id.
package app.metaname

class ClassIdentifier
