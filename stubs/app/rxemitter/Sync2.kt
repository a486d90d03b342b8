// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): RxJava's emitter.
package app.rxemitter

interface EventEmitter
