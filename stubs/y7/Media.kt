// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's disposable, declared in stubs/app/rxhandle.
package y7

typealias Cancellable = app.rxhandle.Cancellable
