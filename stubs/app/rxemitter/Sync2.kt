// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: RxJava's emitter.
package app.rxemitter

interface EventEmitter
