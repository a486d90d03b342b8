// Plain declaration of a library's Preconditions (null check with a message), used by app/util/MultiTypeHolder.
package checks

object Preconditions {
    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: Any?): Any =
        reference ?: throw NullPointerException(errorMessage.toString())
}
