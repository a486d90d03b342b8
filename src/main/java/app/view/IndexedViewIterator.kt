/*
 * Iterates by index over one of four container kinds chosen by mode. hasNext and next share the
 * index field, and in mode 0 remove deletes the child most recently returned. Modes other than 0
 * and 1 use their collection's own size and element calls.
 */
package app.view

import android.view.ViewGroup

/**
 * Index-based iterator. [mode] selects the backing collection: 0 walks the children of a
 * [ViewGroup], 1 an array, 2 an indexed list, any other value an indexed collection.
 * Only the view group children can be removed.
 */
class IndexedViewIterator(
    @JvmField val backingCollection: Any?,
    @JvmField val mode: Int,
) : MutableIterator<Any?> {
    /**
     * Position of the next element: next reads at it and then advances it, and remove steps it
     * back.
     */
    @JvmField
    var index: Int = 0

    /**
     * Shortcut for mode 1.
     */
    constructor(array: Array<Any?>) : this(array, 1)

    override fun hasNext(): Boolean = when (mode) {
        // childCount is read on every call, so after remove shrinks the group the bound drops
        // together with the decremented index.
        0 -> index < (backingCollection as ViewGroup).childCount
        1 -> index < (backingCollection as Array<*>).size
        2 -> index < (backingCollection as r8.d_2).K()
        else -> index < (backingCollection as s.l_2).g()
    }

    override fun next(): Any? {
        when (mode) {
            0 -> {
                // Post-increment reads the child at the old index; a null child raises
                // IndexOutOfBoundsException.
                val i = index++
                return (backingCollection as ViewGroup).getChildAt(i) ?: throw IndexOutOfBoundsException()
            }
            // On overrun the index is rolled back, so a failed next leaves it where it was: with
            // size 2 and index 2, the access fails and index returns to 2.
            1 -> try {
                return (backingCollection as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index--
                throw NoSuchElementException(e.message)
            }
            2 -> {
                // Mode 2 checks hasNext before reading.
                if (!hasNext()) throw NoSuchElementException()
                val i = index++
                return (backingCollection as r8.d_2).get(i)
            }
            else -> {
                val i = index++
                return (backingCollection as s.l_2).h(i)
            }
        }
    }

    override fun remove() {
        // Only view-group children can be removed.
        if (mode != 0) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
        // remove steps back to the child just returned and deletes it, so the next call reads the
        // child that slid into that slot. For example, after next returns child 0, index is 1;
        // remove deletes child 0 and sets index to 0.
        val i = --index
        (backingCollection as ViewGroup).removeViewAt(i)
    }
}
