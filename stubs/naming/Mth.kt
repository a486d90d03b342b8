// Plain declarations of kotlin-reflect's Name, FqName and ClassId (its package), used by app/util/MultiTypeHolder.
package naming

class Name

class FqName

abstract class ClassId {
    abstract val packageFqName: FqName
}
