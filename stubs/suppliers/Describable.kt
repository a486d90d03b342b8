// Plain declaration of a library supplier interface the merged ZodiacMapper implements.
package suppliers

interface Describable {
    fun get(): Any?
}
