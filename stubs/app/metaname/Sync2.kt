// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): kotlin-reflect's class id.
package app.metaname

class ClassIdentifier
