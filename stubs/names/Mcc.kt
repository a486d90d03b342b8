// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's Name and ClassId.
package names

interface SimpleName

class ClassIdentifier(packageFqName: QualifiedName, name: SimpleName) {
    val relativeClassName: QualifiedName get() = absent()
    val isLocal: Boolean get() = absent()
    fun nested(name: SimpleName): ClassIdentifier = absent()
    fun packageName(): QualifiedName = absent()
    fun relativeName(): QualifiedName = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("library internals are not part of this build")
