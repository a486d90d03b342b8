// Plain declarations of kotlin-reflect's type deserializer, its deserialization context and components
// (TypeDeserializer, DeserializationContext, DeserializationComponents), for app/ui/adapter/ViewHolderMapper.
package app.ui.adapter

import descriptors.ClassRef

abstract class TypeResolver {
    abstract val context: ResolveContext
}

abstract class ResolveContext {
    abstract val nameTable: Any?
    abstract val components: Any?
    abstract val typeSource: Any?
}

abstract class ResolveComponents {
    abstract val module: Any?
    abstract fun resolveClass(classRef: ClassRef): Any?
}
