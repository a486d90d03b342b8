// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's fatal-error rethrow.
package N4

object PropertyFactory {
    @JvmStatic fun throwIfFatal(error: Throwable) {
        if (error is VirtualMachineError || error is LinkageError) throw error
    }
}
