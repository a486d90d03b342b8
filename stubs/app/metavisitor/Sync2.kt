// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: kotlin-reflect's binary-class annotation visitors.
package app.metavisitor

import app.metaname.ClassIdentifier
import elements.ElementSource

interface ArgumentVisitor

interface ClassAnnotationVisitor {
    fun visitAnnotation(classId: ClassIdentifier, source: ElementSource?): ArgumentVisitor?
    fun visitEnd()
}
