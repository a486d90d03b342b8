// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kinds 10, 11): kotlin-reflect's Java resolver components (class finders, storage, synthetic parts, sources, descriptor resolver).
package javacomponents

import deserialization.DeserializationComponents
import names.ClassIdentifier
import runtime.RuntimeHolder
import runtime.RuntimeKotlinClass
import storage.Storage
import versions.MetadataVersion

abstract class JavaResolverComponents {
    abstract val classFinder: ClassFinder
    abstract val kotlinClassFinder: ClassFinder
    abstract val storageManager: Storage
    abstract val syntheticParts: Any?
    abstract val sourceFactory: SourceFactory
    abstract val descriptorResolver: DescriptorResolver
}

abstract class ClassFinder {
    abstract val value: Any?
    abstract fun findKotlinClass(classId: ClassIdentifier, version: MetadataVersion): RuntimeHolder?
}

abstract class SourceFactory {
    abstract fun sourceOf(element: Any?): Any?
}

abstract class DescriptorResolver {
    abstract fun components(): DeserializationComponents
    abstract fun readClassData(kotlinClass: RuntimeKotlinClass): Any?
}
