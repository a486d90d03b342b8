// Plain declarations of the library internals app/media/core/PreferencesProvider uses: RxJava's error-resume mapper.
package A7

interface ErrorMapper {
    fun apply(t: Any?): Any?
}
