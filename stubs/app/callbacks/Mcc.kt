// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 0): kotlin-reflect's deserialized class descriptor, its context and lazy annotations.
package app.callbacks

import descriptors.ClassDeclaration
import storage.Storage

abstract class DeserializedClass : ClassDeclaration {
    abstract val deserializationContext: DeserializedClassContext
}

abstract class DeserializedClassContext {
    abstract val components: Any?
}

class LazyAnnotations(storage: Storage, compute: Any?)
