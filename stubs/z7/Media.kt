// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's composite exception.
package z7

class CompositeError(vararg errors: Throwable) : RuntimeException()
