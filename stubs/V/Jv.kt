// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: the int listener a W.j_2 holder carries (kind 3).
package V

interface b_2 {
    fun h(value: Int)
}
