// Plain declaration of a shrunk library ordering (rank of an element) that `app/ui/adapters/SortComparator` kind 5 sorts by.
package M6

interface o0_2 {
    fun b(element: Any?): Int
}
