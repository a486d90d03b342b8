// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: a flow built from a suspend block.
package app.flows

class BlockFlow(val block: Any?, val kind: Int)
