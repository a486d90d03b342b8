// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's deserialization components, class deserializer and a merged scope factory.
package deserialization

import names.ClassIdentifier

abstract class DeserializationComponents {
    abstract val storageManager: Any?
    abstract val classDeserializer: Any?
    abstract val configuration: Any?
}

abstract class ClassDeserializer {
    abstract fun deserializeClass(classId: ClassIdentifier, classData: Any): Any?
}

class MigrationScopeFactory(kind: Int, owner: Any?, proto: Any?)
