// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's completable error-resume operator.
package F7

class ResumeCompletable {
    @JvmField var mapper: Any? = null
}
