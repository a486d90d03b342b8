// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: RxJava's disposable.
package app.rxhandle

interface Cancellable
