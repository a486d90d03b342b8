// Plain declarations of kotlin-reflect's class data and its finder, used by app/util/MultiTypeHolder.
package deserialization

import naming.ClassId

class ClassData

interface ClassDataFinder {
    fun findClassData(classId: ClassId): ClassData?
}
