// Plain declaration of a library function interface the merged ZodiacMapper implements.
package functions

interface Transform {
    fun apply(value: Any?): Any?
}
