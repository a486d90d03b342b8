// Plain declaration of a shrunk androidx.collection indexed collection (size as g(), element at an index as h(i)), walked by app/view/IndexedViewIterator's last mode.
package s

abstract class l_2 {
    abstract fun g(): Int
    abstract fun h(index: Int): Any?
}
