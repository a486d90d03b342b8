package app.notification

import elements.ElementSource
import javamodel.JavaElement

/**
 * Java meta-element wrapper for [JavaElement].
 *
 * @param javaElement The [JavaElement] being wrapped.
 */
class JavaElementWrapper(val javaElement: JavaElement) : ElementSource {
    /** Returns a string representation of the object. */
    override fun toString(): String {
        return javaClass.name + ": " + javaElement
    }
}
